package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of a community's housing tree from community/getHousingInfo: building, unit, room.
 */
public class HouseBean implements Serializable {
    private int id;
    private String houseName;
    private List<HouseBean> znsHouseList;

    public int getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public List<HouseBean> getZnsHouseList() {
        return znsHouseList;
    }
}
