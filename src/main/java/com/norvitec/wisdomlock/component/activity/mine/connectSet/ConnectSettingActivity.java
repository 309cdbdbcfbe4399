package com.norvitec.wisdomlock.component.activity.mine.connectSet;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 连接设置 (connection settings), opened from the Mine tab; it shows its title bar only.
 */
public class ConnectSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        setTitle("连接设置");
    }
}
