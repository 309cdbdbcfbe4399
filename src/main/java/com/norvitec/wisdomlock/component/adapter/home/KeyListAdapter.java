/*
 * Binds KeyUsedEntity items into item_key_list rows through a holder that caches the two text
 * views. An entry counts as the add tile when its add description is not empty; that tile shows
 * the description and a blank full name, while other entries show the son name and the full name.
 * Taps go to the base class's click listener with the entity and position. Long presses go to the
 * long-click listener with the position only, and only for tiles that are not the add tile.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

/**
 * The key tiles of the key management lists. The add tile (an entry with an add description)
 * shows that description and has no long press.
 */
public class KeyListAdapter extends CommonRecyclerAdapter<KeyUsedEntity> {

    public KeyListAdapter(Context context, List<KeyUsedEntity> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        KeyUsedEntity data = datas.get(position);
        // Example: an entry with an empty addDes and sonName "A" shows "A" and its full name.
        boolean add = StringUtil.isNotEmpty(data.getAddDes());
        vh.nameTv.setText(add ? data.getAddDes() : data.getSonName());
        // Set to empty rather than left alone, so a recycled row does not keep the full name of a
        // key it showed before.
        vh.fullTv.setText(add ? "" : data.getFullName());
        vh.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // position is fixed at bind time.
                mItemClickListener.onItemClick(v, data, position);
            }
        });
        // Passing null clears a long-click listener that a recycled row kept from a normal key.
        // Returning true consumes the long press even when no listener is set.
        vh.itemView.setOnLongClickListener(add ? null : v -> {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.onItemLongClick(v, position);
            }
            return true;
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView fullTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            fullTv = itemView.findViewById(R.id.full_tv);
        }
    }
}
