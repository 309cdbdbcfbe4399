/*
 * Binds MyAddIvBean items into item_add_iv cells and sends their clicks to one IvOnClickListener.
 * A cell's look and listeners depend on its type: 0 shows the add picture and has only an add
 * click, while any other type loads the bean's URI with Glide and has both an item click and a
 * delete click. The caller owns the list and must refresh the adapter after adding or deleting,
 * with the add cell at the end of the list so that the count cap drops it first.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;

import java.util.List;

/**
 * Grid of picked pictures (layout item_add_iv): a cell of type 0 is the "add" cell, the others
 * show their picture with a delete mark. At most max cells show, so a full grid has no add cell.
 */
public class AddIvAdapterNew extends RecyclerView.Adapter<AddIvAdapterNew.Holder> {

    private final Context mContext;
    private final List<MyAddIvBean> mList;
    /**
     * The cap on shown cells; getMax exposes it so callers can compare their picture count with
     * it.
     */
    private final int mMax;
    /**
     * Must not be null, because every click calls it without a check.
     */
    private final IvOnClickListener mListener;

    public AddIvAdapterNew(Context context, List<MyAddIvBean> list, int max, IvOnClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mMax = max;
        this.mListener = listener;
    }

    public int getMax() {
        return mMax;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_iv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MyAddIvBean bean = mList.get(position);
        // The position at bind time is passed to every callback; it stays the same if the list
        // changes without a rebind.
        final int index = position;
        if (bean.getType() == 0) {
            // The add cell shows a fixed drawable and hides the delete mark, which a recycled
            // picture cell may have left visible.
            holder.iv.setImageResource(R.mipmap.ic_add_pic);
            holder.deleteIv.setVisibility(View.GONE);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickAdd(bean, index);
                }
            });
        } else {
            // Glide loads the URI into iv in the background, with its request tied to mContext.
            Glide.with(mContext).load(bean.getUri()).into(holder.iv);
            // Made visible again, because a recycled add cell may have hidden it.
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickItem(bean, index);
                }
            });
            // Only picture cells set this listener. An add cell hides the mark, so a listener left
            // over from recycling cannot be tapped there.
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickDelete(bean, index);
                }
            });
        }
    }

    /**
     * Example: with max 9, eight pictures plus the add cell make 9 cells and the add cell shows;
     * nine pictures plus the add cell make 10, cut to 9, and the add cell is dropped.
     */
    @Override
    public int getItemCount() {
        // At most max cells: with max pictures the trailing "add" cell is not shown.
        return Math.min(mList.size(), mMax);
    }

    /**
     * Each method gets the bean and its position at bind time.
     */
    public interface IvOnClickListener {
        void onClickAdd(MyAddIvBean bean, int position);

        void onClickDelete(MyAddIvBean bean, int position);

        void onClickItem(MyAddIvBean bean, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final ImageView deleteIv;

        Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }
}
