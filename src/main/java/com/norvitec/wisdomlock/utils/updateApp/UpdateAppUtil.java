/*
 * Fetches the newest version record with a GET through RequestUtil and compares its versionCode
 * with the installed package's. The activity is the request context, the owner of the confirm
 * dialog and the starter of the browser intent. The handler gets empty message 0 only when no
 * newer version is offered. A newer version shows a dialog whose confirm action opens downloadUrl
 * with ACTION_VIEW.
 */
package com.norvitec.wisdomlock.utils.updateApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.AlertUtil;

import org.json.JSONObject;

/**
 * Checks v1/appVersion for a newer version than the installed one. When there is none it sends
 * the caller's handler an empty message; when there is one it offers to open its download link.
 */
public class UpdateAppUtil {

    private final Activity activity;
    private final Handler handler;

    public UpdateAppUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void checkUpdate() {
        RequestUtil.getInstance().requestGET(activity, "v1/appVersion", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // A missing data object or a code that is not higher counts as up to date: server
                // 12 against installed 12 sends the message. optInt gives 0 for an absent key, so
                // such a record never prompts.
                if (data == null || data.optInt("versionCode") <= installedVersion()) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                final String url = data.optString("downloadUrl");
                AlertUtil.AskDialog(activity, "发现新版本" + data.optString("versionName") + "，是否更新？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    private int installedVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes any positive server versionCode look newer.
            return 0;
        }
    }
}
