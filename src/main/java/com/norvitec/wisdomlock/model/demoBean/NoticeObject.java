/*
 * Unlike the read-only beans, every field here has a setter, so a caller can build a notice field
 * by field before handing it on. Because it is Serializable, the finished object can go whole into
 * an Intent extra.
 */
package com.norvitec.wisdomlock.model.demoBean;

import java.io.Serializable;

/**
 * A notice as NoticeDetailActivity shows it: its group's title, its own title (ikTitle), content,
 * date and id.
 */
public class NoticeObject implements Serializable {

    /**
     * An int that defaults to 0 when never set.
     */
    private int id;
    private String title;
    private String ikTitle;
    private String content;
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIkTitle() {
        return ikTitle;
    }

    public void setIkTitle(String ikTitle) {
        this.ikTitle = ikTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
