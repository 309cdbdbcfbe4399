package com.norvitec.wisdomlock.component.adapter;

import android.view.View;

/** Told which row of a list was tapped: its view, its item and its position. */
public interface OnItemClickListener {

    void onClick(View view, Object item, int position);
}
