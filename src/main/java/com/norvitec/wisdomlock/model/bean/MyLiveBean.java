package com.norvitec.wisdomlock.model.bean;

/** A line of the location pop-up (LocationPopupAdapter): its message. */
public class MyLiveBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
