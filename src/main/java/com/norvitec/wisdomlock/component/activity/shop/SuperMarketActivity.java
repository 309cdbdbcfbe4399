/*
 * Shows a two-page market screen: a ViewPager holding a goods fragment and an order fragment, with
 * two MyChooseItemView tabs above it. Tapping a tab moves the pager, and swiping the pager calls
 * chooseItem, so both paths keep the chosen tab and chooseStatus on the current page. initView
 * must fill fragmentList and textViewList before viewPagerListener attaches the listeners and the
 * adapter.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.OrderFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.norvitec.wisdomlock.component.widget.other.MyChooseItemView;

import java.util.ArrayList;
import java.util.List;

public class SuperMarketActivity extends BaseActivity {

    private MyChooseItemView chooseItem0;
    private MyChooseItemView chooseItem1;
    private LinearLayout businessView;
    private ViewPager businessViewPager;

    private List<Fragment> fragmentList;
    private List<MyChooseItemView> textViewList;

    protected int status;
    /**
     * Index of the chosen tab, written by every chooseItem call.
     */
    public int chooseStatus = 0;

    /**
     * Activity 启动方式
     */
    public static void startAction(Activity context) {
        // Opens the screen from the given Activity without extras.
        context.startActivity(new Intent(context, SuperMarketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_market);
        initView();
    }

    private void initView() {

        setTitle("小区生鲜超市");

        chooseItem0 = findViewById(R.id.chooseItem0);
        chooseItem1 = findViewById(R.id.chooseItem1);
        businessView = findViewById(R.id.businessView);
        businessViewPager = findViewById(R.id.businessViewPager);
        status = 3;

        //fragmentList
        fragmentList = new ArrayList<>();

        // Page order must match the tab order in textViewList, because tab i moves the pager to
        // item i: 0 is goods, 1 is orders.
        fragmentList.add(GoodsFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));

        //textViewList
        textViewList = new ArrayList<>();
        textViewList.add(chooseItem0);
        textViewList.add(chooseItem1);

        //激活点击事件
        viewPagerListener();
        // The pager starts on item 0, so marking tab 0 here keeps the tabs in step before any tap
        // or swipe.
        chooseItem(0);
    }

    /**
     * Marks only the tab at position as chosen. For example, position 1 sets item 0 to false and
     * item 1 to true, and sets chooseStatus to 1. A position outside the list leaves every tab
     * unchosen.
     */
    protected void chooseItem(int position) {
        this.chooseStatus = position;
        try {
            for (int i = 0; i < textViewList.size(); i++) {
                if (i == position) {
                    textViewList.get(i).setChoose(true);
                } else {
                    textViewList.get(i).setChoose(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void viewPagerListener() {
        for (int i = 0; i < textViewList.size(); i++) {
            // A final copy of the index is what each click listener captures, so each tab keeps
            // its own position.
            final int position = i;
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page changes, the pager's onPageSelected also calls chooseItem, and
                    // that second call sets the same state.
                    businessViewPager.setCurrentItem(position);
                    chooseItem(position);
                }
            });
        }
        businessViewPager.setAdapter(new AppFragmentPageAdapter(getSupportFragmentManager(), fragmentList));
        businessViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                chooseItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
