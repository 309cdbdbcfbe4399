package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * A key's details (extra "bean"). A school key's details are KeySchoolDetailActivity, which this
 * opens in its place; other keys show the title bar and the key.
 */
public class KeyDetailNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        if (bean.getKeyType() == 5) {
            Intent intent = new Intent(this, KeySchoolDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_key_plain);
        setTitle("管家详情");
        ((TextView) findViewById(R.id.content_tv)).setText(bean.getFullName());
    }
}
