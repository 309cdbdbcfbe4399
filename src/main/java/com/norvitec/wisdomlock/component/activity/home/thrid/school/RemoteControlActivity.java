package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * 远程控制, opened from the device manager with the badge's key as "bean". Plain form: the title
 * and the key's name.
 */
public class RemoteControlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        setTitle("远程控制");
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.name_tv)).setText(keyUsedEntity.getSonName());
    }
}
