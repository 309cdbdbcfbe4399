package com.norvitec.wisdomlock.model.bean;

import java.util.List;

/**
 * The banner row of the shop's home: its pictures.
 */
public class MainBannerBean {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
