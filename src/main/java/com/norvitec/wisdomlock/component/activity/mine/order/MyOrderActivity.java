/*
 * The "position" extra picks both the title from OrderFragment.STATES and the showType of the
 * fragment it adds. A position outside 0 to 5 would index past the array.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 我的订单: the orders in the state of the extra "position" (0, the default: all).
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        int position = getIntent().getIntExtra("position", 0);
        setTitle(OrderFragment.STATES[position]);
        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.order_container, OrderFragment.newInstance(position)).commit();
        }
    }
}
