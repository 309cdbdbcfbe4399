package com.norvitec.wisdomlock.component.activity.mine.house;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 我的房屋 (the owner's houses), opened from the Mine tab; it shows its title bar only.
 */
public class OwnerManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        setTitle("我的房屋");
    }
}
