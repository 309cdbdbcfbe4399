package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Sharing a key out (配发分享): the title bar and the key it is for (extra "bean").
 */
public class AuthListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        setTitle("配发分享");
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.content_tv)).setText(bean.getFullName());
    }
}
