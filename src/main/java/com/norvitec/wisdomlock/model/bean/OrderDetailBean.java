/*
 * Pairs one order with its list of goods. Unlike OrderBean and GoodsObject, this wrapper is itself
 * not Serializable.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.demoBean.GoodsObject;

import java.util.List;

/**
 * An order with its goods (litemallAftersale/detail).
 */
public class OrderDetailBean {
    private OrderBean order;
    private List<GoodsObject> orderGoods;

    public OrderBean getOrder() {
        return order;
    }

    public List<GoodsObject> getOrderGoods() {
        return orderGoods;
    }
}
