package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 年检申请大厅 (the annual-check staff's hall of applications), opened from the Mine tab; it shows its title bar only.
 */
public class ApplyHallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        setTitle("年检申请大厅");
    }
}
