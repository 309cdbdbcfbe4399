/*
 * Binds one feedback entry from a RepairBean: the content, phone and creation time as text, a
 * Fresco picture view, and a delete button wired to the Callback given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * One feedback entry: its text, phone, time and picture. The delete button reports the entry to
 * Callback.
 */
public class ItemFeedback extends MultiItemView<RepairBean> {

    Callback mCallback;

    public ItemFeedback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairBean data, final int position) {
        holder.setText(R.id.content_tv, data.getContent());
        holder.setText(R.id.phone_tv, data.getPhone());
        holder.setText(R.id.time_tv, data.getCreateTime());
        SimpleDraweeView picIv = holder.getView(R.id.pic_iv);
        // Visibility is set in both branches because rows are recycled: a row that once showed a
        // picture must hide it for an entry with none.
        if (StringUtil.isNotEmpty(data.getPicture())) {
            picIv.setVisibility(View.VISIBLE);
            picIv.setImageURI(data.getPicture());
        } else {
            picIv.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind and replaces the previous entry's, so delete
        // reports the bean and position of the latest bind.
        holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.delete(data, position);
            }
        });
    }

    public interface Callback {
        void delete(RepairBean bean, int position);
    }
}
