package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * The messages of one home feed group, opened with its type ("id") and name ("title"); the name
 * is the title. It shows its title bar only.
 */
public class NewsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
    }
}
