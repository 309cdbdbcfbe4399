package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * The applications for a key (extra "bean") that wait for the owner's approval.
 */
public class ExamineListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        setTitle("审核批准");
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.content_tv)).setText(bean.getFullName());
    }
}
