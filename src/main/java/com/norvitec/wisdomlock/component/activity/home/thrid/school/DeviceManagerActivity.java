/*
 * Lets the user manage one remote device passed in as a KeyUsedEntity. The user can edit an SOS
 * phone number, schedule timed startup and shutdown, open the remote-control screen and trigger a
 * find/stop-find pair. onCreate reads the entity, binds the views, then fires two requests whose
 * callbacks fill the phone text and the schedule controls. While the screen is open, the widgets
 * themselves hold the schedule: each change updates a text view or an icon's selected state, and
 * setSetting then posts all four values together. Every request is keyed by the entity's id and/or
 * zka id.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity {
    /**
     * Package-visible because the generated view binder assigns these fields directly. They are
     * null before ButterKnife.bind and after unbinding.
     */
    TextView phone_tv;
    LinearLayout phone_ll;
    LinearLayout remote_ll;

    TextView open_date_tv;
    LinearLayout open_date_ll;
    ImageView open_iv;

    TextView close_date_tv;
    LinearLayout close_date_ll;
    ImageView close_iv;
    /**
     * Current phone-editing dialog. Its button listeners dismiss through this field, which is
     * assigned before the dialog can be shown.
     */
    private Dialog dialog;
    private Dialog seekDialog;

    private String timedStartupFlag;
    private String timedShutdownFlag;
    private String timedStartup;
    private String timedShutdown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // Read before the requests below, all of which dereference keyUsedEntity. Without a "bean"
        // extra they would throw NullPointerException.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Binding must come before getSetting and loadPhone, because their callbacks write to the
        // bound views.
        ButterKnife.bind(this);
        getSetting();
        loadPhone();
        setTitle("设备管理");
    }

    KeyUsedEntity keyUsedEntity;

    /**
     * Single click handler for every view wired by the binder, chosen by view id. The Intent is
     * built up front, but only the remote control case uses it.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.close_date_ll:
                // The picked value is written into the text view first, because setSetting reads
                // the schedule back from the widgets rather than from a field.
                DateDialogUtil.showDailogHour(this, "定时关机", Calendar.getInstance(), null, null, true, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String s) {
                        close_date_tv.setText(s);
                        setSetting();
                    }
                });
                break;
            case R.id.close_iv:
                // Flips the enabled state held in the icon's selected flag, then posts the whole
                // schedule. For example, selecting it sends timedShutdownFlag "1" with the current
                // start and end times.
                if (close_iv.isSelected()) {
                    close_iv.setSelected(false);
                } else {
                    close_iv.setSelected(true);
                }
                setSetting();
                break;
            case R.id.open_date_ll:
                DateDialogUtil.showDailogHour(this, "定时开机", Calendar.getInstance(), null, null, true, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String s) {
                        open_date_tv.setText(s);
                        setSetting();
                    }
                });
                break;
            case R.id.open_iv:
                if (open_iv.isSelected()) {
                    open_iv.setSelected(false);
                } else {
                    open_iv.setSelected(true);
                }
                setSetting();
                break;
            case R.id.phone_ll:
                // Pre-fills the editor with the number currently shown.
                showDialog(phone_tv.getText().toString());
                break;
            case R.id.remote_ll:
                intent.setClass(this, RemoteControlActivity.class);
                // Passes the same entity on under the same "bean" key this activity itself reads.
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
                break;
            case R.id.seek_btn:
                seek();
                break;
        }
    }

    //加载sos手机号
    private void loadPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // Posts the key id and zka id, and on success takes the number from data.sosPhone.
        // optString yields an empty string when that key is absent. If data itself is missing,
        // optJSONObject returns null, the resulting exception is swallowed and the text stays
        // unchanged.
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/remoteCall", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    phone_tv.setText(jsonObject.optJSONObject("data").optString("sosPhone"));
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Builds a non-cancelable phone editor dialog, so it closes only through its two buttons.
     */
    private void showDialog(String phone) {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_phone, null);
        EditText phone_et = dialogView.findViewById(R.id.phone_et);
        phone_et.setText(phone);
        TextView yes_bt = dialogView.findViewById(R.id.ok_tv);
        TextView cancle_tv = dialogView.findViewById(R.id.not_use_tv);

        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        yes_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phone_et.getText().toString();
                // An empty entry keeps the dialog open and shows a warning. A non-empty one closes
                // the dialog and sends the number.
                if (StringUtil.isNotEmpty(phone)) {
                    dialog.dismiss();
                    setPhone(phone);
                } else {
                    ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
                }
            }
        });
        dialog = builder.create();
        dialog.show();
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text editor. The
        // custom view is attached afterwards, so clearing the flag lets the soft keyboard open for
        // the EditText.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // An empty listener makes the root view clickable, so taps on the dialog background are
        // consumed there.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The content is placed on the window after show, replacing the window's default dialog
        // content.
        window.setContentView(dialogView);
    }

    //设置手机号
    private void setPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        map.put("sosPhone", phone);
        // On success the number is fetched again through loadPhone, so the text shows what the
        // server stored rather than what was typed.
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/sosConfig", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("设置成功");
                loadPhone();
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Shown only after the find request succeeds. It is non-cancelable, and its one button
     * dismisses it and sends the stop request, so closing it by that button also stops the search.
     */
    private void showSeekDialog() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_seek, null);
        TextView yes_bt = dialogView.findViewById(R.id.ok_tv);


        yes_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekDialog.dismiss();
                unSeek();
            }
        });
        seekDialog = builder.create();
        seekDialog.show();
        seekDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        seekDialog.setCancelable(false);
        Window window = seekDialog.getWindow();
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        window.setContentView(dialogView);
    }

    //获取设置
    private void getSetting() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // A GET keyed by zka id alone. A flag of "1" selects the matching icon; any other value,
        // including the empty string returned for a missing key, deselects it. A missing data
        // object throws on the first line inside the try and is swallowed, leaving all widgets as
        // they were.
        RequestUtil.getInstance().requestGET(this, "schoolEmlblem/getRemoteSwitchSettings", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    open_date_tv.setText(jsonObject.optJSONObject("data").optString("timedStartup"));
                    close_date_tv.setText(jsonObject.optJSONObject("data").optString("timedShutdown"));
                    if ("1".equals(jsonObject.optJSONObject("data").optString("timedStartupFlag"))) {
                        open_iv.setSelected(true);
                    } else {
                        open_iv.setSelected(false);
                    }
                    if ("1".equals(jsonObject.optJSONObject("data").optString("timedShutdownFlag"))) {
                        close_iv.setSelected(true);
                    } else {
                        close_iv.setSelected(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //修改设置
    private void setSetting() {
        // Rebuilds the full schedule from the widgets on every change: both times come from the
        // text views, and each flag is "1" or "0" from the icons' selected state. With only
        // startup enabled, for instance, it sends timedStartupFlag "1" and timedShutdownFlag "0"
        // alongside both times.
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        String open_date = open_date_tv.getText().toString();
        String close_date = close_date_tv.getText().toString();
        map.put("timedStartup", open_date);
        map.put("timedShutdown", close_date);
        if (open_iv.isSelected()) {
            map.put("timedStartupFlag", "1");
        } else {
            map.put("timedStartupFlag", "0");
        }
        if (close_iv.isSelected()) {
            map.put("timedShutdownFlag", "1");
        } else {
            map.put("timedShutdownFlag", "0");
        }
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/remoteSwitchSettings", map, true, true, new RequestUtil.WebCallBack() {
            // Success needs no UI update, since the widgets already show the sent values. Failure
            // shows the server message.
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //查找设备
    private void seek() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // The seek dialog opens only after the server accepts the find request. A failure just
        // shows the message.
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/find", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                showSeekDialog();
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    //停止查找设备
    private void unSeek() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // Sent from the seek dialog's button. Success is reported with a toast only.
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/stopFind", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("发送成功");
            }

            @Override
            public void onWebFailed(String error, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
