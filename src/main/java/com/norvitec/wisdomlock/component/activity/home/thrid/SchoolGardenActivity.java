package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/** The class garden of a school key, opened with the key ("bean"). It shows its title bar only. */
public class SchoolGardenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        setTitle("班级园地");
    }
}
