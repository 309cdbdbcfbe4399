package com.norvitec.wisdomlock.component.adapter.thrid.car;

import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Row of a violation or insurance report: phone, car type, date, and a delete button.
 */
public class ItemRepariCarYear extends ItemRepariCar {

    public ItemRepariCarYear(KeyUsedEntity keyUsedEntity, Callback callback) {
        super(keyUsedEntity, callback);
    }

    @Override
    protected String content(RepairCarDrivingBean data) {
        return data.getTypeName();
    }
}
