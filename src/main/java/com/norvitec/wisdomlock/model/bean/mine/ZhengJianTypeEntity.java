package com.norvitec.wisdomlock.model.bean.mine;

/**
 * A document type in the 我的证件 grid: its name and icon.
 */
public class ZhengJianTypeEntity {

    private String name;
    private int icon;

    public ZhengJianTypeEntity(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
