package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The contacts chosen in the contact chooser (several at once), as its result "bean".
 */
public class FriendListBean implements Serializable {
    private List<FriendEntity> list;

    public List<FriendEntity> getList() {
        return list;
    }

    public void setList(List<FriendEntity> list) {
        this.list = list;
    }
}
