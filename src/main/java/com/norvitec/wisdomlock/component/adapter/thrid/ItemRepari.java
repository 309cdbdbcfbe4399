/*
 * Binds one repair report from a RepairBean into item_repair: the community, content, phone and
 * creation time as text, the first of its pictures in a Fresco view, and a delete button wired to
 * the Callback given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * One repair report of a key (an application for a key of type 2): community, text, phone, time
 * and the first picture. The delete button reports the row to Callback.
 */
public class ItemRepari extends MultiItemView<RepairBean> {

    KeyUsedEntity mKey;
    Callback mCallback;

    public ItemRepari(KeyUsedEntity key, Callback callback) {
        mKey = key;
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairBean data, final int position) {
        holder.setText(R.id.community_tv, data.getCommunity());
        holder.setText(R.id.content_tv, data.getContent());
        holder.setText(R.id.phone_tv, data.getPhone());
        holder.setText(R.id.time_tv, data.getCreateTime());
        SimpleDraweeView picIv = holder.getView(R.id.pic_iv);
        // Both branches set visibility, so a recycled row hides a picture left there by an earlier
        // report.
        if (StringUtil.isNotEmpty(data.getPicture())) {
            picIv.setVisibility(View.VISIBLE);
            // Picture holds one or more addresses separated by semicolons, and only the first is
            // shown. For "a.jpg;b.jpg" the view loads a.jpg; a value with no semicolon is used
            // whole.
            picIv.setImageURI(data.getPicture().split(";")[0]);
        } else {
            picIv.setVisibility(View.GONE);
        }
        // Set anew on each bind, so delete reports this row's bean and position.
        holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.delete(data, position);
            }
        });
    }

    public interface Callback {
        void delete(RepairBean item, int position);
    }
}
