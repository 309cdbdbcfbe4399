package com.norvitec.wisdomlock.model.bean.friend;

import java.io.Serializable;

/**
 * A user found by user/searchUserByAdd (by id, phone or name), to be asked as a friend.
 */
public class SearchFriendEntity implements Serializable {
    private long id;
    private String realName;
    private String phone;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }
}
