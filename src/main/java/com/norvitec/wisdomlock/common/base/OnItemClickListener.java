package com.norvitec.wisdomlock.common.base;

import android.view.View;

/**
 * Tap on a list row: the row's view, its item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
