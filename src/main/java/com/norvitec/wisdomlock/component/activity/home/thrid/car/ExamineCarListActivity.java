package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * What the car application button opens for a key of carType 1 (MainTabAdapter): the title bar
 * with the button's title and the key ("bean") it is for.
 */
public class ExamineCarListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_car_list);
        setTitle(getIntent().getStringExtra("title"));
        KeyUsedEntity key = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.key_tv)).setText(key.getFullName());
    }
}
