package com.norvitec.wisdomlock.model.bean;

/**
 * EventBus event: the shopping cart changed and is to be reloaded.
 */
public class RefreshCartEvent {
}
