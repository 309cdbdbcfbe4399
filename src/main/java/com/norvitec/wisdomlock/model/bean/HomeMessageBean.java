package com.norvitec.wisdomlock.model.bean;

/**
 * One message of the home feed (homeList/selectTypeList, in its title's "lists"), or one banner
 * page (homeList/selectCarouselList: pic and id). isNotice and typeName are copied from its title;
 * head and end mark the first and last message of a group.
 */
public class HomeMessageBean {

    private int id;
    private String title;
    private String content;
    private String createDate;
    private String pic;
    private String picUrl;
    private String operateType;
    private int flag;
    private int isNotice;
    private String typeName;
    private boolean head;
    private boolean end;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPic() {
        return pic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getOperateType() {
        return operateType;
    }

    public int getFlag() {
        return flag;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
