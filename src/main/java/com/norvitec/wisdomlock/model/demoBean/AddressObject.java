/*
 * Holds one delivery address, split into recipient name, phone, province, city, county and street
 * detail. No method here joins these into one line, so a caller that shows a full address joins
 * province, city, county and addressDetail itself.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;

/**
 * A delivery address (litemallAddress/...).
 */
public class AddressObject implements Serializable {
    private long id;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String county;
    private String addressDetail;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddressDetail() {
        return addressDetail;
    }
}
