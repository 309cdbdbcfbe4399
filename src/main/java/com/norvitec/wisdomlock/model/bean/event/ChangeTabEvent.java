package com.norvitec.wisdomlock.model.bean.event;

/**
 * EventBus event: the shop is to switch to the bottom tab select (2: the cart).
 */
public class ChangeTabEvent {
    private final int select;

    public ChangeTabEvent(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }
}
