package com.norvitec.wisdomlock.model.bean;

/** An entry of the pop-up menu (MenuPopup, ItemMenu): its name. */
public class MenuBean {

    private String name;

    public String getName() {
        return name;
    }
}
