package com.norvitec.wisdomlock.common.base.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments kept in a pager. Subclasses inflate rootView once and hand the same view
 * back on each onCreateView, so it is taken out of its old parent when the view is destroyed.
 */
public class ViewPagerFragment extends Fragment {

    protected View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
