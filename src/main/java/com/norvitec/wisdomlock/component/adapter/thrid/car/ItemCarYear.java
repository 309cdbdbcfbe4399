/*
 * Extends the car record row for annual-check orders. The parent binds the phone, content line,
 * time and delete button; this class then shows a pay button and builds its own content line.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Row of an annual-check order: phone, agency, car type and amount, date, a pay button while the
 * order is unpaid, and a delete button.
 */
public class ItemCarYear extends ItemRepariCar {

    public ItemCarYear(KeyUsedEntity keyUsedEntity, Callback callback) {
        super(keyUsedEntity, callback);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairCarDrivingBean data, final int position) {
        // The parent hides pay_tv on every bind, so visibility must be set after this call or the
        // button would stay hidden.
        super.onBindViewHolder(holder, data, position);
        holder.getView(R.id.pay_tv).setVisibility(data.getPayStatus() == 1 ? View.GONE : View.VISIBLE);
        // The cast to this Callback holds because the constructor only accepts that subtype.
        holder.setOnClickListener(R.id.pay_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Callback) mCallback).pay(data, position);
            }
        });
    }

    @Override
    protected String content(RepairCarDrivingBean data) {
        // For company A, type B, amount 300 and payStatus 1 the line reads "A B ￥300 已支付"; any
        // other status gives 待支付.
        return data.getCompanyName() + " " + data.getTypeName() + " ￥" + data.getTotalAmt()
                + (data.getPayStatus() == 1 ? " 已支付" : " 待支付");
    }

    public interface Callback extends ItemRepariCar.Callback {
        void pay(RepairCarDrivingBean bean, int position);
    }
}
