/*
 * Checks the phone and password fields, then posts them to URLConstant.LOGIN. On success, the
 * answer's data object is stored as JSON text together with its token. LoginEvent is posted after
 * that, the main screen opens, and this screen closes. On failure, only the server's message is
 * shown.
 */
package com.norvitec.wisdomlock.component.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.MainActivity;
import com.norvitec.wisdomlock.component.event.login.LoginEvent;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The login screen: phone and password against v1/login. The answer's data (the user with its
 * token) goes to LoginInfo; then LoginEvent is posted and the main screen opens.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEt = findViewById(R.id.login_phone_et);
        passwordEt = findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces inside or around a password are
        // sent as typed.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone hint appears
        // and no request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.ToastMessage(getString(R.string.login_phone_hint), ToastUtil.WARN);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.ToastMessage(getString(R.string.login_password_hint), ToastUtil.WARN);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        RequestUtil.getInstance().requestWWWPOST(this, URLConstant.LOGIN, params, false, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        JSONObject data = result.optJSONObject("data");
                        // optString gives "" when the data has no token. LoginInfo is written
                        // before the event is posted, so subscribers that read it already see the
                        // new user.
                        LoginInfo.getInstance().login(data.toString(), data.optString("token"));
                        EventBus.getDefault().post(new LoginEvent());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so back from the main screen does
                        // not return to it.
                        finish();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // The entered phone and password stay in their fields, so the user can
                        // retry.
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }
}
