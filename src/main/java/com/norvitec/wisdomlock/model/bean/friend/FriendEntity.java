package com.norvitec.wisdomlock.model.bean.friend;

import java.io.Serializable;

/**
 * A friend of the user (user/searchFriend, user/forwardOrAllocateFriendList), or a user asking to
 * become one (user/searchFriendApply). id is the other user's id; realName is the name the user
 * gave the friend, or the friend's own. sortLetters (the name's first pinyin letter, or "#") and
 * choose (ticked in the contact chooser) are set by the app.
 */
public class FriendEntity implements Serializable {
    private long id;
    private String realName;
    private String phone;
    private String sortLetters;
    private boolean choose;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
