package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * The car application screen of a car key's button: the title bar and ApplyForCarFragment, which
 * gets the key ("bean").
 */
public class ApplyForCarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_car);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("bean", getIntent().getSerializableExtra("bean"));
            ApplyForCarFragment fragment = new ApplyForCarFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
