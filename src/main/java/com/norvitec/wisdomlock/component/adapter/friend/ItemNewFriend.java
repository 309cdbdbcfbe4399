/*
 * Binds a FriendEntity from the request list into item_new_friend and wires its two buttons,
 * add_tv and ignore_tv, to the Callback, each with the entity and the position at bind time.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.app.Activity;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

/**
 * A friend request: who asks (name, phone), with 接受 (add) and 忽略 (ignore).
 */
public class ItemNewFriend extends MultiItemView<FriendEntity> {

    public interface Callback {
        /**
         * The int argument is the row's position at bind time.
         */
        void ignore(FriendEntity data, int type);

        void add(FriendEntity data, int type);
    }

    /**
     * Called without a null check, so it must not be null.
     */
    private final Callback callback;

    public ItemNewFriend(Activity activity, Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_friend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FriendEntity data, final int position) {
        holder.setText(R.id.name_tv, data.getRealName());
        holder.setText(R.id.phone_tv, data.getPhone());
        // Only the two buttons get listeners here; this method sets no listener on the row itself.
        holder.setOnClickListener(R.id.add_tv, v -> callback.add(data, position));
        holder.setOnClickListener(R.id.ignore_tv, v -> callback.ignore(data, position));
    }
}
