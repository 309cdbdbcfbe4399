package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Row of a car repair report: phone, repair type, description and place, date, and a delete button.
 * The violation, insurance and driving rows are the same but for their content line; the annual
 * check row adds its pay button.
 */
public class ItemRepariCar extends MultiItemView<RepairCarDrivingBean> {
    KeyUsedEntity keyUsedEntity;
    Callback mCallback;

    public ItemRepariCar(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_record;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairCarDrivingBean data, final int position) {
        holder.setText(R.id.phone_tv, data.getPhone());
        holder.setText(R.id.content_tv, content(data));
        holder.setText(R.id.time_tv, data.getCreateTime());
        holder.getView(R.id.pay_tv).setVisibility(View.GONE);
        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.delete(data, position);
            }
        });
    }

    protected String content(RepairCarDrivingBean data) {
        return data.getTypeName() + " " + data.getContent() + "\n" + data.getAddress();
    }

    public interface Callback {
        void delete(RepairCarDrivingBean bean, int position);
    }
}
