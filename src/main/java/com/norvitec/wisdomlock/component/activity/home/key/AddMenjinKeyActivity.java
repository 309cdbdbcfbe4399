package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * Adding a community key (extra "keyType"), or editing one (extra "id"): the title bar.
 */
public class AddMenjinKeyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        setTitle((getIntent().getIntExtra("id", 0) != 0 ? "编辑" : "添加") + "社区管家");
    }
}
