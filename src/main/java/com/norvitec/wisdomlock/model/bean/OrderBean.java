package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * A shop order (litemallOrder/list). state: 1 unpaid, 2 to ship, 3 to receive, 4 to review,
 * 5 after-sale.
 */
public class OrderBean implements Serializable {
    private long id;
    private String shopName;
    private double actualPrice;
    private int state;

    public long getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getState() {
        return state;
    }
}
