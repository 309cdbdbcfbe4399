/*
 * Hosts two pages in a ViewPager, a GoodsFragment and an OrderFragment, with a row of two
 * MyChooseItemView tabs kept in step with the pager. The layout is inflated and wired only on the
 * first onCreateView; later calls return the kept rootView. A tab tap moves the pager and marks
 * that tab, and a swipe marks the tab through onPageSelected, both by way of chooseItem.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.activity.mine.order.OrderFragment;
import com.norvitec.wisdomlock.component.adapter.AppFragmentPageAdapter;
import com.norvitec.wisdomlock.component.widget.other.MyChooseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MainShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainShopFragment extends ViewPagerFragment {

    MyChooseItemView chooseItem0, chooseItem1;
    LinearLayout businessView;
    ViewPager businessViewPager;
    private List<MyChooseItemView> textViewList;
    private List<Fragment> fragmentList;


    public MainShopFragment() {
    }

    /**
     * Both parameters are ignored, and the fragment gets an empty argument bundle.
     */
    public static MainShopFragment newInstance(String param1, String param2) {
        MainShopFragment fragment = new MainShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means the views, pages and listeners are built only once while rootView
        // is kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_shop, container, false);
            initView(rootView);
        }
        return rootView;
    }

    protected int status;

    private void initView(View v) {

        // Views are looked up on rootView instead of v; the two are the same object here, since
        // initView is called with rootView.
        chooseItem0 = rootView.findViewById(R.id.chooseItem0);
        chooseItem1 = rootView.findViewById(R.id.chooseItem1);
        businessView = rootView.findViewById(R.id.businessView);
        businessViewPager = rootView.findViewById(R.id.businessViewPager);
        status = 3;
        fragmentList = new ArrayList<>();
        // The page order matches textViewList, so pager index i belongs to tab i.
        fragmentList.add(GoodsFragment.newInstance(0));
        fragmentList.add(OrderFragment.newInstance(1));

        textViewList = new ArrayList<>();
        textViewList.add(chooseItem0);
        textViewList.add(chooseItem1);

        viewPagerListener();
        // Marks tab 0 at start, matching the pager's first page.
        chooseItem(0);

    }


    public int chooseStatus = 0;

    /**
     * Marks the tab at index status as chosen and clears the others; an index outside 0 to 1
     * clears them all. The index is also kept in chooseStatus.
     */
    protected void chooseItem(int status) {
        chooseStatus = status;
        try {
            for (int i = 0; i < textViewList.size(); i++) {
                if (i == status)
                    textViewList.get(i).setChoose(true);
                else textViewList.get(i).setChoose(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void viewPagerListener() {

        for (int i = 0; i < textViewList.size(); i++) {
            // j copies the loop index because the anonymous listener needs a final value.
            final int j = i;
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    businessViewPager.setCurrentItem(j);
                    chooseItem(j);
                }
            });
        }

        // Using the child fragment manager keeps the two pages owned by this fragment.
        businessViewPager.setAdapter(new AppFragmentPageAdapter(getChildFragmentManager(), fragmentList));

        businessViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step after a swipe. A tap can also reach chooseItem here, and
                // repeating it with the same index leaves the same state.
                chooseItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
