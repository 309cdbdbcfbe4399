package com.norvitec.wisdomlock.component.event;

/** The search term for the key lists (matched against the key's name). */
public class KeySearchEvent {
    private final String key;

    public KeySearchEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
