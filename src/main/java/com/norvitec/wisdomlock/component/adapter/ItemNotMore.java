/*
 * Binds MyNotMoreBean items to the layout_not_more view; binding reads nothing from the bean, so
 * the row always looks exactly as inflated.
 */
package com.norvitec.wisdomlock.component.adapter;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;

public class ItemNotMore extends MultiItemView<MyNotMoreBean> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_not_more;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MyNotMoreBean data, int position) {

    }
}
