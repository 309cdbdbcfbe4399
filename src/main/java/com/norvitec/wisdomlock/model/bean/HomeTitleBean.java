package com.norvitec.wisdomlock.model.bean;

import java.util.List;

/**
 * One message group of the home feed (homeList/selectTypeList): its type, its page count, its
 * unread count and the messages of the requested page. isNotice 1 marks notices of the key.
 */
public class HomeTitleBean {

    private int typeId;
    private String typeName;
    private int isNotice;
    private int pages;
    private int unReadCount;
    private List<HomeMessageBean> lists;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public int getPages() {
        return pages;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public List<HomeMessageBean> getLists() {
        return lists;
    }

    @Override
    public String toString() {
        return "HomeTitleBean{typeId=" + typeId + ", typeName=" + typeName + ", pages=" + pages + "}";
    }
}
