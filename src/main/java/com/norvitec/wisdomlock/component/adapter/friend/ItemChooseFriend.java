/*
 * Binds a FriendEntity into item_choose_friend and passes taps and long presses to a CallBack with
 * the entity and its position. The tick comes from one of two sources, chosen by type: the
 * entity's own choose flag, or the select field the owner sets through setSelect. In the
 * single-choice case the owner must call setSelect and refresh the list before the tick moves.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.app.Activity;
import android.widget.CheckBox;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

/**
 * A contact's row in the contact chooser: name, phone and a tick. Type "1" (several at once) ticks
 * the contacts that are chosen; otherwise only the row at the selected position is ticked.
 */
public class ItemChooseFriend extends MultiItemView<FriendEntity> {

    public interface CallBack {
        void itemCall(FriendEntity chooseInfo, int position);

        void itemCallLong(FriendEntity chooseInfo, int position);
    }

    private final String type;
    private final CallBack callBack;
    /**
     * -1 matches no position, so in single-choice mode no row starts ticked.
     */
    private int select = -1;

    public ItemChooseFriend(Activity activity, String type, CallBack callBack) {
        this.type = type;
        this.callBack = callBack;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_friend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final FriendEntity data, final int position) {
        holder.setText(R.id.name_tv, data.getRealName());
        holder.setText(R.id.phone_tv, data.getPhone());
        CheckBox choose = holder.getView(R.id.choose_cb);
        // Example: with type "2" and select 4, only the row at position 4 is ticked; with type "1"
        // a row is ticked when data.isChoose() is true, whatever select holds.
        choose.setChecked("1".equals(type) ? data.isChoose() : position == select);
        holder.itemView.setOnClickListener(v -> callBack.itemCall(data, position));
        // Returning true consumes the long press, so no click fires after it.
        holder.itemView.setOnLongClickListener(v -> {
            callBack.itemCallLong(data, position);
            return true;
        });
    }
}
