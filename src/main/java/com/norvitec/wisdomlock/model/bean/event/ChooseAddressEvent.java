package com.norvitec.wisdomlock.model.bean.event;

import com.norvitec.wisdomlock.model.demoBean.AddressObject;

/**
 * EventBus event: an address was chosen in the address manager.
 */
public class ChooseAddressEvent {
    private final AddressObject addressObject;

    public ChooseAddressEvent(AddressObject addressObject) {
        this.addressObject = addressObject;
    }

    public AddressObject getAddressObject() {
        return addressObject;
    }
}
