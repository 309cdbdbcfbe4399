package com.norvitec.wisdomlock.component.adapter.thrid;

import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * One repair report of a company key, shown like ItemRepari. The delete button reports the row to
 * Callback.
 */
public class ItemCompanyRepari extends ItemRepari {

    public ItemCompanyRepari(KeyUsedEntity key, Callback callback) {
        super(key, callback);
    }
}
