/*
 * Binds one HomeMessageBean into a message row of a multi-type list, filling the title, the
 * content rendered from HTML, the date, two images and a flag view. A tap on root_view passes the
 * bean and its position to CallBack. Every view is set on each bind, else branches included, so a
 * recycled row never keeps the previous message's colour, image or flag.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemHomeMessage extends MultiItemView<HomeMessageBean> {
    Context mContext;
    CallBack mCallback;

    public ItemHomeMessage(Context context, CallBack callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_message;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final HomeMessageBean data, final int position) {
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.itemCall(data, position);
            }
        });

        holder.setText(R.id.title_tv, data.getTitle());
        ((TextView) holder.getView(R.id.content_tv)).setText(Html.fromHtml(data.getContent()));

        // Operate types E10 and E99 turn the content red. Any other value, null included, gets the
        // normal black, because equals is called on the literal.
        if ("E10".equals(data.getOperateType())||"E99".equals(data.getOperateType())){
            ((TextView) holder.getView(R.id.content_tv)).setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            ((TextView) holder.getView(R.id.content_tv)).setTextColor(mContext.getResources().getColor(R.color.font_black_one));
        }
        holder.setText(R.id.date_tv, data.getCreateDate());
        ((SimpleDraweeView)holder.getView(R.id.iv)).setImageURI(data.getPic());

        // A missing picture URL sets an empty URI, so the view drops any image left over from a
        // recycled row.
        if (StringUtil.isNotEmpty(data.getPicUrl())){
            ((SimpleDraweeView)holder.getView(R.id.iv1)).setImageURI(data.getPicUrl());
        }else {
            ((SimpleDraweeView)holder.getView(R.id.iv1)).setImageURI("");
        }

        // A flag of 1 hides the flag view; any other value shows it.
        if (data.getFlag() == 1){
            holder.getView(R.id.flag).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.flag).setVisibility(View.VISIBLE);
        }
    }

    public interface CallBack {
        void itemCall(HomeMessageBean bean, int position);
    }
}
