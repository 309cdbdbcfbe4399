/*
 * Pages through a fixed list of ready-made views. instantiateItem attaches the view for a position
 * to the pager and returns that view as the page's key, destroyItem detaches it, and
 * isViewFromObject matches the two by identity.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views. Every page counts as changed on notifyDataSetChanged, so a list that
 * was rebuilt is drawn anew.
 */
public class MyViewPageAdapter extends PagerAdapter {

    private final List<View> views;

    public MyViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent. If another container still holds it, it is detached
        // first; otherwise addView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only removed, not dropped from the list, so it can be attached again later.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Each notifyDataSetChanged then destroys and rebuilds every page, not just the pages that
        // changed.
        return POSITION_NONE;
    }
}
