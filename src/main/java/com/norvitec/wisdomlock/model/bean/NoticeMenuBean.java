package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * A message menu entry handed to NoticeListActivity under the extra "bean": its icon, its name
 * (the list's title), its unread count and the message type it lists.
 */
public class NoticeMenuBean implements Serializable {

    private int icon;
    private String name;
    private int count;
    private int type;

    public NoticeMenuBean(int icon, String name, int count, int type) {
        this.icon = icon;
        this.name = name;
        this.count = count;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
