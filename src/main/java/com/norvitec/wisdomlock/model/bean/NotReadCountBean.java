package com.norvitec.wisdomlock.model.bean;

/**
 * Unread message counts from message/notReadMessageCount: count0 is every unread message of the
 * user, count7 the unread system messages (type 7).
 */
public class NotReadCountBean {

    private int count0;
    private int count7;

    public int getCount0() {
        return count0;
    }

    public int getCount7() {
        return count7;
    }
}
