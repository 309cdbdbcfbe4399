// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry here serves: a row of
// tabs that scrolls sideways. Tabs show a text or a custom layout; tapping one selects it and
// turns the ViewPager it follows to that page, and turning the pager selects the matching tab.
// setupWithViewPager makes one text tab per page from the adapter's page titles.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tabs out as equal-weight cells in a scrolling strip and keeps one selected index in step
 * with the ViewPager both ways; unlike the library, it draws no indicator line under the selected
 * tab.
 */
public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position, false);
        }
    };
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its tab colours and indicator from layout attributes, attrs
     * here only reach HorizontalScrollView, so those attributes are ignored.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        FrameLayout cell = new FrameLayout(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, 0, pad, 0);
        View content = tab.customView;
        if (content == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(tab.text);
            content = text;
        }
        cell.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cell.setOnClickListener(v -> select(tab.position, true));
        tab.view = cell;
        // Tabs share out the width when they fit; otherwise the row scrolls.
        strip.addView(cell, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        if (tab.position == current || selected < 0) {
            select(tab.position, false);
        } else {
            style(tab, false);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = newTab();
            tab.text = adapter.getPageTitle(i);
            addTab(tab);
        }
    }

    private void select(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selected = position;
        for (Tab tab : tabs) {
            style(tab, tab.position == position);
        }
        View view = tabs.get(position).view;
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        if (fromUser && viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /** Text tabs: black and bold when selected, gray otherwise. Custom views style themselves. */
    private static void style(Tab tab, boolean isSelected) {
        tab.view.setSelected(isSelected);
        if (tab.customView == null) {
            TextView text = (TextView) ((FrameLayout) tab.view).getChildAt(0);
            text.setTextColor(isSelected ? Color.BLACK : Color.GRAY);
            text.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public class Tab {
        private CharSequence text;
        private View customView;
        private View view;
        private int position;

        public Tab setCustomView(int layoutResId) {
            customView = LayoutInflater.from(getContext()).inflate(layoutResId, strip, false);
            return this;
        }

        public View getCustomView() {
            return customView;
        }
    }
}
