package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/** The notices, opened from the home tab's "查看". It shows its title bar only. */
public class NoticeMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        setTitle("消息");
    }
}
