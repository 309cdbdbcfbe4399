/*
 * Lists MyLiveBean items, each showing its message in location_tv. A tap on a row passes the row
 * view, the item and its position to the OnItemClickListener given at construction. The list is
 * held as given and read on every bind and count.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.model.bean.MyLiveBean;

import java.util.List;

public class LocationPopupAdapter extends RecyclerView.Adapter<LocationPopupAdapter.ViewHolder>{

    private OnItemClickListener mListener;

    /**
     * Must be non-null: getItemCount calls size on it directly.
     */
    List<MyLiveBean> mDataList;

    public LocationPopupAdapter(List<MyLiveBean> dataList, OnItemClickListener listener) {
        mDataList = dataList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location_popup, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The item and position are captured for the click listener at bind time.
        MyLiveBean item = mDataList.get(position);
        //设置项目名字
        viewHolder.locationTv.setText(item.getMessage());

        //控件点击事件
        if(mListener != null){
            // mListener is private and only assigned in the constructor, so either every row gets
            // a click listener or none does.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onClick(viewHolder.view, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView locationTv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            locationTv = itemView.findViewById(R.id.location_tv);
        }
    }
}
