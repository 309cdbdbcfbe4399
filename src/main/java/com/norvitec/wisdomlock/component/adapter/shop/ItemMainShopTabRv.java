/*
 * Binds the category row as a nested horizontal RecyclerView whose Cells adapter draws one
 * TextView per GoodsTabBean. The selected index lives in mSelect, which every Cells instance
 * shares through the outer object and reads only while cells bind.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;

import java.util.List;

/**
 * The category row: one cell per category, the selected one (setmSelect) in green; a tap reports
 * the category and its position.
 */
public class ItemMainShopTabRv extends MultiItemView<MainTabBean> {

    private final Activity activity;
    private final Callback callback;
    /**
     * -1 matches no position, so until setmSelect is called every cell is drawn unselected in
     * black.
     */
    private int mSelect = -1;

    public ItemMainShopTabRv(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Only stores the index. Cells already on screen keep their look until the row is bound again,
     * which builds a fresh adapter.
     */
    public void setmSelect(int mSelect) {
        this.mSelect = mSelect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_shop_tab_rv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MainTabBean data, int position) {
        RecyclerView rv = holder.getView(R.id.tab_rv);
        // A new layout manager and adapter are set on every bind, so a recycled row drops whatever
        // cells it showed before.
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new Cells(data.getList()));
    }

    private class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GoodsTabBean> list;

        Cells(List<GoodsTabBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_shop_tab, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final GoodsTabBean bean = list.get(position);
            // The inflated item_shop_tab root is cast straight to TextView, and the cast fails if
            // that layout's root is anything else.
            TextView name = (TextView) holder.itemView;
            name.setText(bean.getName());
            name.setSelected(position == mSelect);
            // The selected state and the green or black text color are keyed to the same
            // comparison, so they always agree.
            name.setTextColor(activity.getResources().getColor(position == mSelect ? R.color.font_green : R.color.font_black));
            name.setOnClickListener(v -> callback.call(bean, position));
        }

        @Override
        public int getItemCount() {
            // A null category list gives zero cells rather than an exception.
            return list == null ? 0 : list.size();
        }
    }

    public interface Callback {
        void call(GoodsTabBean bean, int position);
    }
}
