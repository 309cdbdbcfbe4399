package com.norvitec.wisdomlock.component.event;

/**
 * The number of friend requests waiting, for the friends tab's badge.
 */
public class FriendMsgEvent {

    private int count;

    public FriendMsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
