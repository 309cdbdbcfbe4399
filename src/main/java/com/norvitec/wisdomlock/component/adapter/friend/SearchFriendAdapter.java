/*
 * Adapts a list of SearchFriendEntity to rows, reusing the item_friend layout. Rows show the real
 * name, or 未实名 when it is empty, and the phone. A tap goes to an optional OnItemClickListener with
 * the entity and the holder's adapter position at the time of the tap.
 */
package com.norvitec.wisdomlock.component.adapter.friend;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

/**
 * The users found when adding a friend: name and phone; a tap goes to the click listener.
 */
public class SearchFriendAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference; getItemCount treats null as empty.
     */
    private final List<SearchFriendEntity> list;
    private OnItemClickListener<SearchFriendEntity> onItemClickListener;

    public SearchFriendAdapter(Activity activity, List<SearchFriendEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<SearchFriendEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SearchFriendEntity item = list.get(position);
        // When StringUtil.isNotEmpty rejects the name, the fixed text 未实名 is shown in its place.
        holder.setText(R.id.name_tv, StringUtil.isNotEmpty(item.getRealName()) ? item.getRealName() : "未实名");
        holder.setText(R.id.phone_tv, item.getPhone());
        holder.itemView.setOnClickListener(v -> {
            // The listener is optional; with none set, a tap does nothing.
            if (onItemClickListener != null) {
                // getAdapterPosition is read at the time of the tap, so it reflects inserts and
                // removals made since binding; it is NO_POSITION (-1) while the row is being
                // removed.
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
