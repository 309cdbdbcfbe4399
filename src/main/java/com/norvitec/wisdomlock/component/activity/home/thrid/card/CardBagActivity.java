/*
 * Shows the card wallet as two tabs, certificates and member cards, each a fragment inside a
 * ViewPager linked to a tab layout. onCreate binds the views, sets the title, and adds a
 * right-hand button that opens ChooseCertTypeActivity. It then builds the tabs and applies the
 * full-screen and title styling with the card background colour.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包
 */
public class CardBagActivity extends BaseActivity {


    View status_bar_layout;
    View base_title_rl;
    ViewPager contentVp;
    XTabLayout xTablayout;

    /**
     * Holds the two tab fragments and their titles. It is created once, in initTabFragment.
     */
    TabFragmentPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bag);
        // Binding must happen before initData, which uses contentVp, xTablayout and, in
        // initTabFragment, the pager adapter.
        ButterKnife.bind(this);
        initData();
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }


    private void initData() {
        setTitle("卡包");
        setRightBtn("添加证件");
        btnRight.setTextColor(getResources().getColor(R.color.font_black_one));
        btnRight.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_add_black), null, null, null);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardBagActivity.this, ChooseCertTypeActivity.class));
            }
        });
        initTabFragment();
    }

    private void initTabFragment() {
        // titles and mFragment are matched by index, so 证件 labels CertListFragment and 会员卡 labels
        // MemberCardListFragment. Adding a tab means adding to both lists at the same position.
        List<String> titles = new ArrayList<>();//Tab名称列表
        titles.add("证件");
        titles.add("会员卡");
        ArrayList<Fragment> mFragment = new ArrayList<>();//页卡视图集合
        mFragment.add(new CertListFragment());
        mFragment.add(new MemberCardListFragment());
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragment, titles);
        contentVp.setAdapter(tabAdapter);
        // The pager gets its adapter before the tab layout is linked to it, so the tabs are built
        // from an adapter that is already set.
        xTablayout.setupWithViewPager(contentVp);
        // ViewPager raises any limit below 1 to 1, so the neighbouring tab's fragment is still
        // kept alive.
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
