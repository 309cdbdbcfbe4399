/*
 * Binds one ChooseBean row in a multi-type list: its name goes into choose_tv, and a tap anywhere
 * on root_view passes the bean and its position to CallBack.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ChooseBean;

public class ItemChoose extends MultiItemView<ChooseBean> {
    Context mContext;
    CallBack mCallback;

    public ItemChoose(Context context, CallBack callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ChooseBean data, final int position) {

        holder.setText(R.id.choose_tv, data.getName());
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so the constructor must receive a
                // non-null CallBack.
                mCallback.itemCall(data, position);
            }
        });

    }

    public interface CallBack {
        void itemCall(ChooseBean bean, int position);
    }
}
