package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

import java.util.List;

/**
 * The adapter a list shows: it wraps a MultiTypeAdapter, whose registered item views make the
 * rows, and keeps the list it was last given (setList) in step with it.
 */
public class TabStickyAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected MultiTypeAdapter mAdapter;

    public TabStickyAdapter(Context context, MultiTypeAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
    }

    public void setList(List<Object> list) {
        mAdapter.setItems(list);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
