/*
 * Shows the common keys as a grid of tiles and reports taps and long presses on them.
 * onBindViewHolder passes each row to bindRow, which draws one of two kinds of tile: an add tile,
 * or a key tile whose icon and selected states depend on its key type, on whether its id equals
 * mSelect and on whether it has a son name. A tap on a key tile goes to the inherited item
 * listener, then chooseItem marks that entry as chosen and refreshes the list. A long press on a
 * key tile goes to Callback. setSelect only stores the id, so the caller must refresh the adapter
 * before the new highlight appears.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class HomeChangYongAdapter extends CommonRecyclerAdapter<KeyUsedEntity> {
    /**
     * Receives long presses on key tiles only; add tiles never call it.
     */
    Callback mCallback;
    /**
     * Tile width in pixels, computed once in the constructor and applied to every bound row.
     */
    int width;
    /**
     * Id of the highlighted key, compared with each entry's getId in bindRow; the default 0
     * highlights any entry whose id is 0.
     */
    int mSelect = 0;

    /**
     * The context is cast to Activity to read the screen width, so any other Context throws
     * ClassCastException. Example: on a 1080 px screen at density 3, 18 dp is 54 px, so each tile
     * is (1080 - 54) / 3 = 342 px wide.
     */
    public HomeChangYongAdapter(Context context, List<KeyUsedEntity> datas, Callback callback) {
        super(context, datas);
        this.mCallback = callback;
        // three items per row
        width = (DeviceUtil.getWidth((Activity) context) - DensityUtil.dp2px(18)) / 3;
    }

    /**
     * Does not redraw anything; bindRow only picks up the new id after a later
     * notifyDataSetChanged, for example from chooseItem.
     */
    public void setSelect(int mSelect) {
        this.mSelect = mSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_changyong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ViewHolder) holder, position);
    }

    /**
     * A null entry returns before any view is touched, so the recycled view keeps whatever its
     * last binding set.
     */
    private void bindRow(final ViewHolder holder, final int position) {
        final KeyUsedEntity data = datas.get(position);
        if (data == null) {
            return;
        }
        holder.rootView.getLayoutParams().width = width;

        // Add tiles clear every selected flag and hide the unread dot, because a recycled holder
        // may still show a key tile's state.
        if (data.isAdd()) {
            holder.tipsTv.setText(data.getSonName());
            holder.itemIv.setImageResource(R.mipmap.ic_key_normal1);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.rootView, data, position);
                    }
                }
            });
            // Returning false leaves the long press unconsumed, so the normal click is still
            // delivered on release.
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
            holder.itemTv.setSelected(false);
            holder.tipsTv.setSelected(false);
            holder.carLlt.setSelected(false);
            holder.left_view.setSelected(false);
            holder.red_count.setVisibility(View.GONE);
        } else {

            if (data.getNoReadCount() > 0) {
                holder.red_count.setVisibility(View.VISIBLE);
            } else {
                holder.red_count.setVisibility(View.GONE);
            }

            // For key type 3, an unselected tile shows the pressed icon with every view except
            // itemTv selected, and only a selected tile with an empty son name falls back to the
            // normal icon. Other types work the other way round: an unselected tile is normal, and
            // a selected tile with an empty son name gets the pressed icon without itemTv. A
            // selected tile with a son name has every view selected in both cases.
            if (data.getKeyType() == 3) {
                if (mSelect == data.getId()) {
                    if (!StringUtil.isNotEmpty(data.getSonName())) {
                        holder.itemIv.setImageResource(R.mipmap.ic_key_normal1);
                        holder.itemTv.setSelected(false);
                        holder.carLlt.setSelected(false);
                        holder.tipsTv.setSelected(false);
                        holder.left_view.setSelected(false);
                    } else {
                        holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                        holder.itemTv.setSelected(true);
                        holder.carLlt.setSelected(true);
                        holder.tipsTv.setSelected(true);
                        holder.left_view.setSelected(true);
                    }
                } else {
                    holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                    holder.itemTv.setSelected(false);
                    holder.carLlt.setSelected(true);
                    holder.tipsTv.setSelected(true);
                    holder.left_view.setSelected(true);
                }

                holder.tipsTv.setText(data.getSonName());
            } else {
                if (mSelect == data.getId()) {
                    if (!StringUtil.isNotEmpty(data.getSonName())) {
                        holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                        holder.itemTv.setSelected(false);
                        holder.carLlt.setSelected(true);
                        holder.tipsTv.setSelected(true);
                        holder.left_view.setSelected(true);
                    } else {
                        holder.itemIv.setImageResource(R.mipmap.ic_key_press1);
                        holder.itemTv.setSelected(true);
                        holder.carLlt.setSelected(true);
                        holder.tipsTv.setSelected(true);
                        holder.left_view.setSelected(true);
                    }
                }

                else {
                    holder.itemIv.setImageResource(R.mipmap.ic_key_normal1);
                    holder.itemTv.setSelected(false);
                    holder.carLlt.setSelected(false);
                    holder.tipsTv.setSelected(false);
                    holder.left_view.setSelected(false);
                }
                holder.tipsTv.setText(data.getSonName());
            }

            // Runs after both branches have set tipsTv, so an empty son name always ends with the
            // fixed fallback text.
            if(!StringUtil.isNotEmpty(data.getSonName())){
                holder.tipsTv.setText("空白管家");
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The entry is marked before the listener runs, so the listener sees it as
                        // chosen; chooseItem then clears every flag and sets this position again.
                        data.setChoose(true);
                        mItemClickListener.onItemClick(holder.rootView, data, position);
                        chooseItem(position);
                    }
                }
            });


            // mCallback is called without a null check, so it must be supplied for non-add items.
            // Returning true consumes the long press, so the click is not delivered on release.
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mCallback.longCall(data, position);
                    return true;
                }
            });


        }
    }

    public interface Callback {
        void longCall(KeyUsedEntity bean, int position);
    }

    /**
     * Clears the choose flag on every entry, sets it on the given position and refreshes the whole
     * list. A negative position such as -1 clears all flags and returns without refreshing. A
     * position past the end throws IndexOutOfBoundsException.
     */
    public void chooseItem(int position) {
        for (KeyUsedEntity data : datas) {
            data.setChoose(false);
        }

        if (position >= 0) {
            datas.get(position).setChoose(true);
            notifyDataSetChanged();
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView itemIv;
        public TextView itemTv;
        public LinearLayout carLlt;
        public TextView tipsTv;
        private View red_count;
        private View left_view;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            itemIv = view.findViewById(R.id.item_iv);
            itemTv = view.findViewById(R.id.item_tv);
            carLlt = view.findViewById(R.id.car_llt);
            tipsTv = view.findViewById(R.id.tips_tv);
            red_count = view.findViewById(R.id.red_count);
            left_view = view.findViewById(R.id.left_view);
        }
    }

    /**
     * Returns the list field the adapter binds from, not a copy, so changes made through it show
     * after the next refresh.
     */
    public List<KeyUsedEntity> getData() {
        return datas;
    }
}
