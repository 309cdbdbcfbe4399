package com.norvitec.wisdomlock.component.event;

/** Posted when a key has changed hands; the key's screens close on it. */
public class ExchangeSuccessEvent {
}
