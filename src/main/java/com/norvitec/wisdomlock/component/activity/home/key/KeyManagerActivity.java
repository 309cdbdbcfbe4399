package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/** The user's keys, opened from the home tab's "管理". It shows its title bar only. */
public class KeyManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        setTitle("管家管理");
    }
}
