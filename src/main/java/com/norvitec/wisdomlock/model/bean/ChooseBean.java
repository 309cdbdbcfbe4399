package com.norvitec.wisdomlock.model.bean;

/** An entry of a choice list (ItemChoose): its name. */
public class ChooseBean {

    private String name;

    public String getName() {
        return name;
    }
}
