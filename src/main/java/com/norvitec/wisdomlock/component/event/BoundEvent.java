package com.norvitec.wisdomlock.component.event;

import com.norvitec.wisdomlock.model.bean.NotReadCountBean;

/**
 * Posted on EventBus when the unread message counts change; the home and mine tabs show them.
 */
public class BoundEvent {

    private NotReadCountBean bean;

    public BoundEvent(NotReadCountBean bean) {
        this.bean = bean;
    }

    public NotReadCountBean getBean() {
        return bean;
    }
}
