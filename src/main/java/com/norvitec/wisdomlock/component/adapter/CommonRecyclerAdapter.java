/*
 * Shared base of list adapters. It holds the context and the row list, counts rows in
 * getItemCount, and keeps two listener slots that subclasses read when they bind rows. Subclasses
 * supply onCreateViewHolder and onBindViewHolder and decide when each listener is called; the base
 * itself calls neither.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.common.base.OnItemClickListener;

import java.util.List;

/**
 * Base of the list adapters: holds the context and the rows, and the click listeners that the
 * subclasses call from their rows.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference; a null list counts as zero rows.
     */
    protected List<T> datas;
    /**
     * Null until setOnItemClickListener is called.
     */
    protected OnItemClickListener mItemClickListener;
    /**
     * Null until setItemLongClickListener is called.
     */
    protected OnItemLongClickListener mItemLongClickListener;

    public CommonRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * Gets only the view and the position, while KeyListAdapter calls the click listener with the
     * item as well.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
