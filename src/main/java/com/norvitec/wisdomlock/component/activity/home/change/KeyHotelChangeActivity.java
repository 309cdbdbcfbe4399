package com.norvitec.wisdomlock.component.activity.home.change;

import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Changing a hotel key's details: the title bar and the key it is for (extra "bean").
 */
public class KeyHotelChangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        setTitle("修改资料");
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.content_tv)).setText(bean.getFullName());
    }
}
