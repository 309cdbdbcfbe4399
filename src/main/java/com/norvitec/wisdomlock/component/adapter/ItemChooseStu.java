/*
 * Binds one KeySubletEntity row in a multi-type list: the portrait goes into a Fresco
 * SimpleDraweeView, the real name into item_tv, and a tap on root_view reports the entity and its
 * position to the CallBack passed in.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemChooseStu extends MultiItemView<KeySubletEntity> {

    Context mContext;

    public ItemChooseStu(Context context, CallBack callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Set only in the constructor and called on every tap without a null check, so a non-null
     * callback is required.
     */
    CallBack mCallback;
    public interface CallBack{
        void itemCall(KeySubletEntity data, int position);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_choose_stu;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final KeySubletEntity data, final int position) {


        // A non-empty portrait loads and an empty one clears the image, so a recycled row never
        // shows an earlier entity's portrait; item_iv is made visible either way.
        if (StringUtil.isNotEmpty(data.getPortrait())) {
            SimpleDraweeView simpleDraweeView = holder.getView(R.id.item_iv);
            simpleDraweeView.setImageURI(data.getPortrait());
        } else {
            ((SimpleDraweeView) holder.getView(R.id.item_iv)).setImageURI("");
        }
        holder.getView(R.id.item_iv).setVisibility(View.VISIBLE);
        // An empty name sets "" rather than skipping, so a recycled row does not keep the previous
        // entity's text.
        if(StringUtil.isNotEmpty(data.getReaName())){
            holder.setText(R.id.item_tv,data.getReaName());
        }else {
            holder.setText(R.id.item_tv,"");
        }

        // The listener is rebound on each bind and captures this bind's data and position.
        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.itemCall(data,position);
            }
        });
    }

}
