package com.norvitec.wisdomlock.model.bean;

/**
 * A picture of the shop's banner (v1/getCarouselList).
 */
public class BannerBean {
    private long id;
    private String pic;

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }
}
