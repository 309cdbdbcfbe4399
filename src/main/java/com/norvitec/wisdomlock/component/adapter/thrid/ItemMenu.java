/*
 * Binds one pop-up menu entry: its name as text, and a click on that text that is reported with
 * the entry and its position to the Callback given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MenuBean;

/** A row of the pop-up menu: the entry's name; a tap hands the entry to the callback. */
public class ItemMenu extends MultiItemView<MenuBean> {

    private final Callback mCallback;

    public ItemMenu(Context context, Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MenuBean data, int position) {
        holder.setText(R.id.name_tv, data.getName());
        // The listener sits on the name view, so only taps on the text itself reach the callback.
        holder.setOnClickListener(R.id.name_tv, v -> mCallback.call(data, position));
    }

    public interface Callback {
        void call(MenuBean bean, int position);
    }
}
