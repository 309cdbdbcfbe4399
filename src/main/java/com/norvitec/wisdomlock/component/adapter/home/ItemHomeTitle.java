/*
 * Binds one HomeTitleBean into a title row of a multi-type list. The row shows the type name, and
 * the red count view is visible only while the unread count is above zero. A tap on root_view
 * passes the bean and its position to CallBack.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;

public class ItemHomeTitle extends MultiItemView<HomeTitleBean> {
    Context mContext;
    CallBack mCallback;

    public ItemHomeTitle(Context context, CallBack callback) {
        this.mContext = context;
        this.mCallback = callback;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final HomeTitleBean data, final int position) {
        // Logs every bind at error level, using the bean's toString.
        Log.e("onBindViewHolder->", data.toString());
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.itemCall(data, position);
            }
        });

        holder.setText(R.id.title_tv, data.getTypeName());

        // Both branches set the visibility, so a recycled row cannot keep the red view from an
        // earlier row; a count of 0 or less hides it.
        if (data.getUnReadCount() > 0){
            holder.getView(R.id.count_red_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.count_red_tv).setVisibility(View.GONE);
        }




    }

    public interface CallBack {
        void itemCall(HomeTitleBean bean, int position);
    }
}
