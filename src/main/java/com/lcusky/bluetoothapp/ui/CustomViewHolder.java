package com.lcusky.bluetoothapp.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/** A banner page: the picture at the item's URL, or the picture resource the item names. */
public class CustomViewHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFF90CAF9);
        if (data instanceof Integer) {
            image.setImageResource((Integer) data);
        } else {
            Glide.with(context).load(String.valueOf(data)).into(image);
        }
        return image;
    }
}
