package com.norvitec.wisdomlock.component.widget.multitypeadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of mixed items: each item's class picks the MultiItemView that
 * was registered for it, and the view type is that registration's index.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<MultiItemView<?>> mItemViews = new ArrayList<>();
    private List<?> mItems = new ArrayList<>();

    public <T> void register(Class<T> clazz, MultiItemView<T> itemView) {
        int index = mClasses.indexOf(clazz);
        if (index >= 0) {
            mItemViews.set(index, itemView);
        } else {
            mClasses.add(clazz);
            mItemViews.add(itemView);
        }
    }

    public void setItems(List<?> items) {
        mItems = items;
    }

    public List<?> getItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        int index = mClasses.indexOf(item.getClass());
        if (index < 0) {
            for (int i = 0; i < mClasses.size(); i++) {
                if (mClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
            throw new IllegalStateException("No MultiItemView registered for " + item.getClass().getName());
        }
        return index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mItemViews.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MultiItemView<Object> itemView = (MultiItemView<Object>) mItemViews.get(holder.getItemViewType());
        itemView.onBindViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
