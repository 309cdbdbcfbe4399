package com.norvitec.wisdomlock.component.adapter.thrid.car;

import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Row of a driving request: phone, start and destination, date, and a delete button.
 */
public class ItemRepariCarDriving extends ItemRepariCar {

    public ItemRepariCarDriving(KeyUsedEntity keyUsedEntity, Callback callback) {
        super(keyUsedEntity, callback);
    }

    @Override
    protected String content(RepairCarDrivingBean data) {
        return data.getStartAddress() + " → " + data.getEndAddress();
    }
}
