package com.norvitec.wisdomlock.model.bean;

/**
 * A function button of a key (keys/getKeyButton): its name and icon, the screen it opens
 * (androidJumpLink: a class name, "phone", "phone_sos", "xcx|…" or "carsearch") and its badge
 * (reminderDisplay "1" a dot, "2" a number; countNum).
 */
public class HomeTabBean {

    private String buttonName;
    private String iconLink;
    private String androidJumpLink;
    private String reminderDisplay;
    private String countNum;

    public String getButtonName() {
        return buttonName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getAndroidJumpLink() {
        return androidJumpLink;
    }

    public String getReminderDisplay() {
        return reminderDisplay;
    }

    public String getCountNum() {
        return countNum;
    }

    @Override
    public String toString() {
        return "HomeTabBean{buttonName=" + buttonName + ", androidJumpLink=" + androidJumpLink + "}";
    }
}
