package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * One row of the feedback and repair lists: what was reported for a key, with the community the
 * key belongs to.
 */
public class RepairBean implements Serializable {
    private long id;
    private String community;
    private String content;
    private String phone;
    private String picture;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getCommunity() {
        return community;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreateTime() {
        return createTime;
    }
}
