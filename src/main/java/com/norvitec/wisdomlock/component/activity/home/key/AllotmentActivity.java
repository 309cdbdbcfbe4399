package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Allotting a key (flag "1") or handing it over (flag "2"): the title bar and the key.
 */
public class AllotmentActivity extends BaseActivity {

    public static void startAction(Context context, KeyUsedEntity bean, String flag) {
        Intent intent = new Intent(context, AllotmentActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_plain);
        setTitle("1".equals(getIntent().getStringExtra("flag")) ? "配发管家" : "转让管家");
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.content_tv)).setText(bean.getFullName());
    }
}
