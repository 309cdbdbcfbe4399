/*
 * startAction puts the good under "bean", the same key onCreate reads it back from. onCreate then
 * shows the good's name and its price prefixed with ¥ and formatted by ToolUtil.getDown2String.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.ToolUtil;

/**
 * A good of the shop: its name and price (extra "bean").
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Starting through this method keeps the extra's key in step with the read in onCreate.
     */
    public static void startAction(Activity activity, GoodsObject bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        setTitle("商品详情");
        // The good is read without a null check, so the screen must be opened with a "bean" extra.
        GoodsObject bean = (GoodsObject) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.name_tv)).setText(bean.getName());
        ((TextView) findViewById(R.id.price_tv)).setText("¥" + ToolUtil.getDown2String(bean.getPrice()));
    }
}
