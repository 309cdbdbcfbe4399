package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * One administrative area (province, city, district or street) from v1/getUnitByParentCode.
 */
public class AreaBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
