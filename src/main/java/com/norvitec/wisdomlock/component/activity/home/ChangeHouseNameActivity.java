/*
 * Renames a key. onCreate fills the field with the key's current sonName from the intent extra.
 * Confirm posts the key's id with the trimmed new name, closing on success and showing the
 * server's message on failure.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;
import android.widget.EditText;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames a key (extra "bean") through keys/renameKey.
 */
public class ChangeHouseNameActivity extends BaseActivity {

    private EditText nameEt;
    private KeyUsedEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_house_name);
        setTitle("重新命名");
        // The "bean" extra must be present: the field is filled from it here, and save needs its
        // id later.
        bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        nameEt = findViewById(R.id.name_et);
        nameEt.setText(bean.getSonName());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> save());
    }

    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        // The new name goes under sonName, the same field the prefill was read from, so the screen
        // edits that one value.
        map.put("sonName", nameEt.getText().toString().trim());
        RequestUtil.getInstance().requestWWWPOST(this, URLConstant.API_KEYS_RENAMEKEY, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage(ChangeHouseNameActivity.this, "修改成功");
                // No result is set before finishing, so the calling screen gets nothing back from
                // here directly.
                finish();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(ChangeHouseNameActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
}
