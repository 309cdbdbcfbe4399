/*
 * Binds a FriendEntity into item_friend, showing the real name and phone, and sends taps to
 * itemCall and long presses to itemCallLong.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.app.Activity;
import android.view.View;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

/**
 * A friend's row in the friends tab: name and phone; a tap and a long press go to the callback.
 */
public class ItemFriend extends MultiItemView<FriendEntity> {

    public interface CallBack {
        /**
         * Both methods get the row's position at bind time as their int argument.
         */
        void itemCallLong(FriendEntity data, int type);

        void itemCall(FriendEntity data, int type);
    }

    /**
     * Called without a null check, so it must not be null.
     */
    private final CallBack callBack;

    public ItemFriend(Activity activity, CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FriendEntity data, final int position) {
        holder.setText(R.id.name_tv, data.getRealName());
        holder.setText(R.id.phone_tv, data.getPhone());
        // Each bind sets new listeners, so a recycled row reports the entity and position it shows
        // now.
        holder.itemView.setOnClickListener(v -> callBack.itemCall(data, position));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callBack.itemCallLong(data, position);
                // true consumes the long press, so the click listener does not fire after it.
                return true;
            }
        });
    }
}
