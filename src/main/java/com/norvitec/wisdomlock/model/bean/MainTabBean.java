package com.norvitec.wisdomlock.model.bean;

import java.util.List;

/**
 * The category row of the shop's home and of the goods search.
 */
public class MainTabBean {
    private List<GoodsTabBean> list;

    public List<GoodsTabBean> getList() {
        return list;
    }

    public void setList(List<GoodsTabBean> list) {
        this.list = list;
    }
}
