/*
 * Shows the class monitoring screen: onCreate inflates its layout and sets the title, with no
 * other behavior.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 班级监控
 */
public class ClassesMonitorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_monitor);
        setTitle("班级监控");
    }
}
