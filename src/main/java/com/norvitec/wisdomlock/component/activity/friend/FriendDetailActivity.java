/*
 * Shows a found user's profile and sends them a friend request. startAction packs the user into
 * the intent, and onCreate reads it back and fills the three text views. The add button posts the
 * request and closes the screen on success.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A user found by search or QR code (extra "bean"): name, phone and id, and 添加亲友, which sends
 * the friend request (user/addFriend); it then shows in that user's new friends.
 */
public class FriendDetailActivity extends BaseActivity {

    /**
     * Kept past onCreate because addFriend, which runs later from the button, needs this user's
     * id.
     */
    private SearchFriendEntity bean;

    /**
     * The key "bean" must match the one onCreate reads with getSerializableExtra, so any caller
     * that builds its own intent has to use the same key and a serializable entity.
     */
    public static void startAction(Activity context, SearchFriendEntity bean) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        setTitle("详细资料");
        // The extra is required: with no "bean" the cast gives null and the first getter call
        // throws before anything is shown. When StringUtil.isNotEmpty rejects the real name, the
        // fixed placeholder is shown instead.
        bean = (SearchFriendEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.name_tv)).setText(
                StringUtil.isNotEmpty(bean.getRealName()) ? bean.getRealName() : "未实名");
        ((TextView) findViewById(R.id.phone_tv)).setText(bean.getPhone());
        ((TextView) findViewById(R.id.id_tv)).setText("ID:" + bean.getId());
        findViewById(R.id.add_btn).setOnClickListener(v -> addFriend());
    }

    private void addFriend() {
        Map<String, Object> params = new HashMap<>();
        // Only the user's id goes to the server, under friendId; name and phone are for display
        // alone.
        params.put("friendId", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(this, URLConstant.ADD_FRIEND, params, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage(FriendDetailActivity.this, "好友申请已发送");
                        // On success the screen closes and the user is back where the search
                        // started. On failure it stays open with the server's message, so the
                        // button can be tapped again.
                        finish();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(FriendDetailActivity.this, msg, ToastUtil.WARN);
                    }
                });
    }
}
