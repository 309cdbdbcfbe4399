/*
 * Read-only pair of a category's long id and its name. It is Serializable, so it can travel whole
 * in an Intent extra or Bundle.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * A first-level goods category (litemallCatalog/getFirstCategory).
 */
public class GoodsTabBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
