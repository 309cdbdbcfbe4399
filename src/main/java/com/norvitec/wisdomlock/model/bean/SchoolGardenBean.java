/*
 * Holds one post with its pictures as a list of nested url holders. PicsBean is also Serializable,
 * so the whole post can be serialized with its list.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class garden post: title, content, whether it is pinned ("1") and its pictures.
 */
public class SchoolGardenBean implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * The pinned flag is a String compared against "1", not a boolean.
     */
    private String isTopping;
    private List<PicsBean> pics;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIsTopping() {
        return isTopping;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
