package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * One repair report of a company key, shown like ItemRepari. The delete button reports the row to
 * Callback.
 */
public class ItemCompanyRepari extends MultiItemView<RepairBean> {

    KeyUsedEntity mKey;
    Callback mCallback;

    public ItemCompanyRepari(KeyUsedEntity key, Callback callback) {
        mKey = key;
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairBean data, final int position) {
        ItemRepari.bindRepair(holder, data);
        holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.delete(data, position);
            }
        });
    }

    public interface Callback {
        void delete(RepairBean dataBean, int position);
    }
}
