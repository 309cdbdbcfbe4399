/*
 * Shows gate tiles built from GateBean items and shares one width among them, the Activity width
 * minus 30dp split across up to four tiles. Each bind sizes the tile, hides the divider after the
 * last tile, and shows the gate icon or a default lock image plus the gate name. A tap goes to the
 * inherited item click listener and a long press goes to the Callback given at construction. Every
 * bind reads datas, which the base class holds, and getData hands out that same field.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class HomeMenAdapter extends CommonRecyclerAdapter<GateBean> {

    int mSelect = 0;
    Callback mCallback;

    public HomeMenAdapter(Context context, List<GateBean> data, Callback callback) {
        super(context, data);
        this.mCallback = callback;
    }

    public void setSelect(int select) {
        mSelect = select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_men, parent, false);
        return new HomeMenAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindRow((ViewHolder) holder, i);
    }

    /**
     * RecyclerView内部的item的点击事件委托;
     */
    private void bindRow(ViewHolder holder,int position) {
        // The bean and position are captured here, so both listeners report the item as it was at
        // this bind.
        GateBean data = datas.get(position);

        // Width depends on the item count, not the position. With a width of 1080 px and 30dp = 90
        // px, one tile gets 990, two get 495 each, three get 330 and four or more get 247 (integer
        // division). The cast means mContext must be an Activity or a ClassCastException is
        // thrown.
        if (datas.size() == 1) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30));
        } else if (datas.size() == 2) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 2;
        } else if (datas.size() == 3) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 3;
        } else if (datas.size() >= 4) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 4;
        }

        // Both branches set visibility because rows are recycled; a row that was last before more
        // items arrived gets its divider back.
        if (position == (datas.size() - 1)) {
            holder.div_view.setVisibility(View.GONE);
        } else {
            holder.div_view.setVisibility(View.VISIBLE);
        }

        // Each branch sets an image, so a recycled tile never keeps an earlier gate's icon.
        if (StringUtil.isNotEmpty(data.getIcon())) {
            Glide.with(mContext).load(data.getIcon()).into(holder.itemIv);
        }else {
            holder.itemIv.setImageResource(R.mipmap.ic_men_suo);
        }
        holder.tipsTv.setText(data.getGateName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no item listener has been set, the tap does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // mCallback must be non-null. Returning true consumes the long press, so lifting
                // the finger does not also run the click listener.
                mCallback.longCall(data, position);
                return true;
            }
        });
    }

    public interface Callback {
        void longCall(GateBean data, int position);
    }

    /**
     * Returns the datas field itself, not a copy, so edits to it change what later binds read.
     */
    public List<GateBean> getData(){
        return datas;
    }

    /**
     * Looks up each child view once per inflated row, so binds only set values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView itemTv;
        public LinearLayout carLlt;
        public TextView tipsTv;
        public View div_view;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemIv = itemView.findViewById(R.id.item_iv);
            itemTv = itemView.findViewById(R.id.item_tv);
            carLlt = itemView.findViewById(R.id.car_llt);
            tipsTv = itemView.findViewById(R.id.tips_tv);
            div_view = itemView.findViewById(R.id.div_view);
        }
    }
}
