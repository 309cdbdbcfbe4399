/*
 * Binds one goods row in a multi-type list: the name, the price formatted by
 * ToolUtil.getDown2String behind a yuan sign, and two click targets that both hand the same bean
 * and adapter position to the Callback given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.ToolUtil;

/**
 * A good of the shop: name and price; a tap on the row opens it, "加入购物车" adds it to the cart.
 */
public class ItemMainGoods extends MultiItemView<GoodsObject> {

    private final Callback callback;

    public ItemMainGoods(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_goods;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final GoodsObject data, final int position) {
        holder.setText(R.id.name_tv, data.getName());
        holder.setText(R.id.price_tv, "¥" + ToolUtil.getDown2String(data.getPrice()));
        holder.itemView.setOnClickListener(v -> callback.call(data, position));
        // The add button has its own listener, so a tap on it reports addCart rather than call;
        // the row listener covers the rest of the row.
        holder.setOnClickListener(R.id.add_tv, v -> callback.addCart(data, position));
    }

    public interface Callback {
        void call(GoodsObject bean, int position);

        void addCart(GoodsObject bean, int position);
    }
}
