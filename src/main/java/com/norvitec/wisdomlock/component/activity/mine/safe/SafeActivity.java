package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 账号安全 (account safety), opened from the Mine tab; it shows its title bar only.
 */
public class SafeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_plain);
        setTitle("账号安全");
    }
}
