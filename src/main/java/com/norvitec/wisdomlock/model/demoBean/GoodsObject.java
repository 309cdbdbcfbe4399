/*
 * One type serves both shop listings and order lines, with number counting an order line's
 * quantity. price is a double, so totals built from it carry binary floating-point rounding.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;

/**
 * A good of the shop (litemallGoods/list), or a good of an order with its number.
 */
public class GoodsObject implements Serializable {
    private long id;
    private long productId;
    private long adminId;
    private String name;
    private String picUrl;
    private double price;
    private int number;
    /**
     * checked is the only field with a setter here, so it is the only one callers can change after
     * the object is built.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public long getAdminId() {
        return adminId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
