package com.norvitec.wisdomlock.model.bean;

/**
 * One cell of a picture picker grid: type 0 is the "add" cell, type 2 an uploaded picture at uri.
 */
public class MyAddIvBean {
    private int type;
    private String uri;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "MyAddIvBean{type=" + type + ", uri='" + uri + "'}";
    }
}
