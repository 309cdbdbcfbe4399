/*
 * Draws a String item as a header row, putting the whole string into letter_tv.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

/**
 * The letter header over the contacts whose names start with it.
 */
public class ItemFriendHeader extends MultiItemView<String> {
    @Override
    public int getLayoutId() {
        return R.layout.item_friend_header;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, String data, int position) {
        // The string is shown as given, with no trimming or change of case; an empty string gives
        // an empty header.
        holder.setText(R.id.letter_tv, data);
    }
}
