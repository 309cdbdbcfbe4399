package com.norvitec.wisdomlock.model.bean;

import java.util.List;

/**
 * A page of a list from the server: {rows, total, pages}, or for the shop {data, totalPage}.
 */
public class BaseListBean<T> {
    private List<T> rows;
    private int pages;
    private List<T> data;
    private int totalPage;

    public List<T> getRows() {
        return rows;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
