/*
 * Binds KeySubletEntity items into item_key_sublet rows: a portrait loaded by URI into a
 * SimpleDraweeView, the name, and a button whose label depends on the entity's type. Only the
 * button is clickable here. It reports the entity and its position at bind time to an optional
 * OnRetrieveClickListener, which the owner sets apart from the base class's listeners.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;

import java.util.List;

/**
 * The people a key was allotted to (type "1", recalled by the owner) or received from
 * (other types, given back), each with its recall or return button.
 */
public class KeySubletListAdapter extends CommonRecyclerAdapter<KeySubletEntity> {

    private OnRetrieveClickListener onRetrieveClickListener;

    public KeySubletListAdapter(Context context, List<KeySubletEntity> datas) {
        super(context, datas);
    }

    public void setOnRetrieveClickListener(OnRetrieveClickListener listener) {
        this.onRetrieveClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_sublet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        KeySubletEntity data = datas.get(position);
        vh.itemIv.setImageURI(data.getPortrait());
        vh.nameTv.setText(data.getReaName());
        // Example: type "1" gives 收回, and "2", null or any other value gives 返还. Comparing with
        // "1".equals means a null type does not throw.
        vh.retrieveTv.setText("1".equals(data.getType()) ? "收回" : "返还");
        vh.retrieveTv.setOnClickListener(v -> {
            // The listener is optional; with none set, a tap does nothing.
            if (onRetrieveClickListener != null) {
                onRetrieveClickListener.onClick(data, position);
            }
        });
    }

    public interface OnRetrieveClickListener {
        /**
         * position is the one given at bind time.
         */
        void onClick(KeySubletEntity data, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView itemIv;
        TextView nameTv;
        TextView retrieveTv;

        ViewHolder(View itemView) {
            super(itemView);
            itemIv = itemView.findViewById(R.id.item_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            retrieveTv = itemView.findViewById(R.id.retrieve_tv);
        }
    }
}
