/*
 * Adapts a list of ZhengJianTypeEntity to item_mine_zheng_jian cells, each an icon drawable and a
 * name. A tap goes to an optional OnItemClickListener with the entity and the holder's position at
 * the time of the tap.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.model.bean.mine.ZhengJianTypeEntity;

import java.util.List;

/**
 * The document types of 我的证件, each an icon over its name; a tap goes to the click listener.
 */
public class MineZhengJianAdapter extends RecyclerView.Adapter<MineZhengJianAdapter.Holder> {

    private final Activity activity;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private final List<ZhengJianTypeEntity> list;
    private OnItemClickListener<ZhengJianTypeEntity> itemClickListener;

    public MineZhengJianAdapter(Activity activity, List<ZhengJianTypeEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setItemClickListener(OnItemClickListener<ZhengJianTypeEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_mine_zheng_jian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ZhengJianTypeEntity entity = list.get(position);
        // getIcon must return a drawable resource id, since it is passed to setImageResource.
        holder.icon.setImageResource(entity.getIcon());
        holder.name.setText(entity.getName());
        // Each bind sets a new listener, so the captured entity is always the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at the time of the tap, not at bind time.
                    itemClickListener.onItemClick(v, entity, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_iv);
            name = itemView.findViewById(R.id.name_tv);
        }
    }
}
