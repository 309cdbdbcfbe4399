/*
 * Binds the shop home's banner row. Each BannerBean in the row's list becomes a center-cropped
 * ImageView page built on demand, with its picture loaded by Glide, and the banner is started
 * again at the end of every bind.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcusky.tswj.R;
import com.ms.banner.Banner;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.BannerBean;
import com.norvitec.wisdomlock.model.bean.MainBannerBean;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.ArrayList;

/**
 * The banner of the shop's home: one page per picture; a tap reports the row and the page.
 */
public class ItemMainShopBanner extends MultiItemView<MainBannerBean> {

    private final Activity activity;
    private final Callback callback;

    public ItemMainShopBanner(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_shop_banner;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final MainBannerBean data, int position) {
        Banner banner = holder.getView(R.id.banner);
        // A null list is swapped for an empty one, so the banner is still set up and started, just
        // with no pages.
        banner.setPages(data.getList() == null ? new ArrayList<BannerBean>() : data.getList(),
                (context, page, bean) -> {
                    ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The orange background shows while the picture loads, and it stays when the
                    // bean has no picture, since Glide is skipped then.
                    view.setBackgroundResource(R.color.orange_bg);
                    if (StringUtil.isNotEmpty(bean.getPic())) {
                        // Glide is bound to the activity given at construction, not to the page's
                        // context.
                        Glide.with(activity).load(bean.getPic()).into(view);
                    }
                    return view;
                })
                .setOnBannerClickListener((list, page) -> callback.call(data, page))
                .start();
    }

    public interface Callback {
        /**
         * The position passed here is the page index inside the banner, not the row's adapter
         * position, which the bind does not use.
         */
        void call(MainBannerBean bean, int position);
    }
}
