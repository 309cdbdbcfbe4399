/*
 * Edits the name a user keeps for a friend. onCreate fills the field with the friend's real name
 * from the intent. The confirm button posts the friend's id and the trimmed text, and closes the
 * screen once the server accepts it.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;
import android.widget.EditText;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames a friend (extra "data") through user/renameFriend; the friends tab shows the new name.
 */
public class ChangeFriendNameActivity extends BaseActivity {

    private EditText nameEt;
    private FriendEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_friend_name);
        setTitle("重命名");
        // The "data" extra must be present: without it the cast yields null and the prefill below
        // throws.
        data = (FriendEntity) getIntent().getSerializableExtra("data");
        nameEt = findViewById(R.id.name_et);
        nameEt.setText(data.getRealName());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> save());
    }

    private void save() {
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", data.getId());
        // The text is trimmed before sending, so surrounding spaces never reach the server; no
        // other check is made on it here.
        params.put("remark", nameEt.getText().toString().trim());
        RequestUtil.getInstance().requestWWWPOST(this, URLConstant.API_USER_RENAMEFRIEND, params, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage(ChangeFriendNameActivity.this, "修改成功");
                        finish();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // On failure the screen stays open with the typed name, so the user can
                        // change it and confirm again.
                        ToastUtil.ToastMessage(ChangeFriendNameActivity.this, msg, ToastUtil.WARN);
                    }
                });
    }
}
