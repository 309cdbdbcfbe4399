package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/** A home feed message or banner page, opened with its "id". It shows its title bar only. */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        setTitle("详情");
    }
}
