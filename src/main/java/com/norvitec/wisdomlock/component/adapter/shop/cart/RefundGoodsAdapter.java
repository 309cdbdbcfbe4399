/*
 * Lists the goods of an order for a refund in a plain RecyclerView adapter. The list is held by
 * reference, so the caller can flip a good's checked flag in the CallBack and rebind the row to
 * show it; the adapter itself never changes the flag.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.List;

/**
 * The goods of an order to refund: a check mark, the name, price and number; a tap reports the row.
 */
public class RefundGoodsAdapter extends RecyclerView.Adapter<RefundGoodsAdapter.Holder> {

    private final Activity activity;
    /**
     * Not copied: changes to the caller's list show after a notify call on this adapter.
     */
    private final List<GoodsObject> list;
    private final CallBack callBack;

    public RefundGoodsAdapter(Activity activity, List<GoodsObject> list, CallBack callBack) {
        this.activity = activity;
        this.list = list;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_refund_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final GoodsObject goods = list.get(position);
        holder.check.setSelected(goods.isChecked());
        holder.name.setText(goods.getName());
        // Built as a yuan sign, the price through ToolUtil.getDown2String, a space, then x and the
        // count, so two pieces end in " x2"; no line total is computed.
        holder.info.setText("¥" + ToolUtil.getDown2String(goods.getPrice()) + " x" + goods.getNumber());
        // The position reported is the one captured at this bind, and it stays that value until
        // the row is bound again.
        holder.itemView.setOnClickListener(v -> callBack.call(goods, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once per inflated row, so later binds reuse them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView check;
        final TextView name;
        final TextView info;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.check_iv);
            name = view.findViewById(R.id.name_tv);
            info = view.findViewById(R.id.info_tv);
        }
    }

    public interface CallBack {
        void call(GoodsObject goodsObject, int position);
    }
}
