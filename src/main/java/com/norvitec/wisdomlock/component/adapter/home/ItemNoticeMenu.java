/*
 * Binds a NoticeMenuBean into item_notice_menu and hands taps on root_view to the CallBack with
 * the entry and its position at bind time.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;

/** A row of the message menu: icon, name and unread count (hidden at 0); a tap hands the entry on. */
public class ItemNoticeMenu extends MultiItemView<NoticeMenuBean> {

    private final CallBack mCallback;

    public ItemNoticeMenu(CallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_menu;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, NoticeMenuBean data, int position) {
        ((ImageView) holder.getView(R.id.icon_iv)).setImageResource(data.getIcon());
        holder.setText(R.id.name_tv, data.getName());
        // The count text is set even at zero and then shown or hidden below. Example: a count of 3
        // shows "3", and a count of 0 hides the view.
        holder.setText(R.id.count_tv, String.valueOf(data.getCount()));
        // Only counts above 0 show, so a negative count is hidden as well.
        holder.getView(R.id.count_tv).setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
        // The listener is on root_view rather than itemView, and mCallback is called without a
        // null check.
        holder.setOnClickListener(R.id.root_view, v -> mCallback.itemCall(data, position));
    }

    public interface CallBack {
        void itemCall(NoticeMenuBean bean, int position);
    }
}
