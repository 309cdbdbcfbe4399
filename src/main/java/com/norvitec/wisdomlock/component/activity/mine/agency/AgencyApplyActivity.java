package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 代理申请 (agency application), opened from the Mine tab; it shows its title bar only.
 */
public class AgencyApplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        setTitle("代理申请");
    }
}
