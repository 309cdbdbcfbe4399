package com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Joins a list's sticky adapter to its RecyclerView: {@code any().adapter(a).setRecyclerView(rv).togo()}.
 */
public class StickyControl {

    private RecyclerView.Adapter<?> mAdapter;
    private RecyclerView mRecyclerView;

    public static StickyControl any() {
        return new StickyControl();
    }

    public StickyControl adapter(RecyclerView.Adapter<?> adapter) {
        this.mAdapter = adapter;
        return this;
    }

    public StickyControl setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        return this;
    }

    public void togo() {
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
