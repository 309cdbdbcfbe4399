/*
 * Edits three settings for one key on a server: an SOS phone, a tag phone, and a whitelist of name
 * and phone pairs. The KeyUsedEntity passed in the "bean" extra supplies keyId and keyAuthId for
 * every request. loadPhone fetches the current values and rebuilds the whitelist rows inside ll.
 * click either opens a phone dialog, with mPosition recording which phone, or submits the
 * whitelist. Each successful save calls loadPhone again, so the screen shows what the server now
 * holds.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HangingTagsManagerActivity extends BaseActivity {
    /**
     * These fields are package-private because the companion view binder writes them directly.
     * They stay null until ButterKnife.bind runs in onCreate.
     */
    TextView phone_tv;

    TextView phone_tv1;

    LinearLayout phone_ll;
    LinearLayout phone_ll1;
    LinearLayout ll;
    /**
     * Every request reads this entity's getId and getZkaId, so it must be supplied as the "bean"
     * extra.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * This field is shared with the dialog's button listeners, which dismiss whichever dialog
     * showDialog created last.
     */
    private Dialog dialog;
    /**
     * A value of 1 means the SOS phone and 2 means the tag phone. click sets it before showDialog,
     * and the dialog reads it for both its title and which save method OK calls.
     */
    private int mPosition = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanging_tags_manager);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Binding must happen before loadPhone, because loadPhone's callbacks write to phone_tv,
        // phone_tv1 and ll.
        ButterKnife.bind(this);
        setTitle("吊牌管理");
        loadPhone();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.phone_ll:
                mPosition = 1;
                showDialog(phone_tv.getText().toString());
                break;
            case R.id.phone_ll1:
                mPosition = 2;
                showDialog(phone_tv1.getText().toString());
                break;
            case R.id.btn1:
                setWhitelist();
                break;
            default:
        }
    }

    /**
     * Must run after every change to ll's children. It re-tags each row's add and delete icons
     * with the row's current index and sets their listeners again. Example: with rows 0, 1 and 2,
     * deleting row 1 calls removeViewAt(1), then this method re-tags the two remaining rows as 0
     * and 1.
     */
    private void setLl() {
        try {
            int childCount = ll.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = ll.getChildAt(i);
                EditText name_et = childAt.findViewById(R.id.name_et);
                ImageView delete_iv = childAt.findViewById(R.id.delete_iv);
                ImageView add_iv = childAt.findViewById(R.id.add_iv);
                // The tags must be refreshed because indices shift after a removal. A stale tag
                // would make delete remove the wrong row.
                add_iv.setTag(i);
                delete_iv.setTag(i);
                // The delete icon is hidden only when a single row remains, so the user cannot
                // empty the list through the UI.
                if (childCount == 1 && i == 0) {
                    delete_iv.setVisibility(View.GONE);
                } else {
                    delete_iv.setVisibility(View.VISIBLE);
                }
                delete_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll.removeViewAt(Integer.valueOf(v.getTag().toString()));
                        setLl();
                    }
                });
                add_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add always appends a blank row at the end, whichever row's icon was
                        // tapped. The setLl call that follows gives the new row its tag and
                        // listeners.
                        View childAt = getLayoutInflater().inflate(R.layout.item_type, null);
                        ll.addView(childAt);
                        setLl();
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    private void loadPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestGET(this, "schoolEmlblem/getInfo", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    // If "data" or "whitelist" is missing, an exception is thrown here or at
                    // whitelist.length(). The catch then shows one blank row, although phone text
                    // set before the throw stays.
                    String sosPhone = result.optJSONObject("data").optString("sosPhone");
                    String emblemPhone = result.optJSONObject("data").optString("emblemPhone");
                    JSONArray whitelist = result.optJSONObject("data").optJSONArray("whitelist");

                    // Empty server values leave the current text alone instead of blanking the
                    // field.
                    if (StringUtil.isNotEmpty(sosPhone)) {
                        phone_tv.setText(sosPhone);
                    }
                    if (StringUtil.isNotEmpty(emblemPhone)) {
                        phone_tv1.setText(emblemPhone);
                    }
                    // ll is cleared first so that reloading after each save does not stack
                    // duplicate rows.
                    ll.removeAllViews();
                    if (whitelist.length() > 0) {
                        for (int i = 0; i < whitelist.length(); i++) {
                            View item_ll = getLayoutInflater().inflate(R.layout.item_type, null);
                            EditText name_et = item_ll.findViewById(R.id.name_et);
                            EditText phone_et = item_ll.findViewById(R.id.phone_et);
                            name_et.setText(whitelist.getJSONObject(i).optString("name"));
                            phone_et.setText(whitelist.getJSONObject(i).optString("phone"));
                            ll.addView(item_ll);
                        }
                        setLl();

                    } else {
                        // An empty whitelist still gets one blank row, so there is a place to
                        // enter a name and phone.
                        View item_ll = getLayoutInflater().inflate(R.layout.item_type, null);
                        ll.addView(item_ll);
                        setLl();
                    }
                } catch (Exception e) {
                    ll.removeAllViews();
                    View item_ll = getLayoutInflater().inflate(R.layout.item_type, null);
                    ll.addView(item_ll);
                    setLl();
                }
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
                // A failed load warns the user and falls back to a single blank row.
                ll.removeAllViews();
                View item_ll = getLayoutInflater().inflate(R.layout.item_type, null);
                ll.addView(item_ll);
                setLl();
            }
        });
    }

    /**
     * The dialog is prefilled with the phone currently shown. mPosition, set by click before this
     * call, picks the title and the save target.
     */
    private void showDialog(String phone) {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_phone, null);
        TextView title_tv = inflate.findViewById(R.id.title_tv);
        EditText phone_et = inflate.findViewById(R.id.phone_et);
        if (mPosition == 1) {
            title_tv.setText("sos报警手机号");
        } else {
            title_tv.setText("吊牌手机号");
        }
        phone_et.setText(phone);
        TextView ok_tv = inflate.findViewById(R.id.ok_tv);
        TextView not_use_tv = inflate.findViewById(R.id.not_use_tv);

        not_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phone_et.getText().toString();
                // Empty input keeps the dialog open and shows a warning. A non-empty number closes
                // the dialog and is sent.
                if (StringUtil.isNotEmpty(phone)) {
                    dialog.dismiss();
                    if (mPosition == 1) {
                        setSosPhone(phone);
                    } else {
                        setEmblemPhone(phone);
                    }

                } else {
                    ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
                }

            }
        });

        dialog = builder.create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Because the dialog cannot be cancelled, only not_use_tv or a valid OK closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 设置SOS报警手机号
     */
    private void setSosPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        map.put("sosPhone", phone);
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/sosConfig", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("设置成功");
                // The reload shows the stored value; a failure only shows a toast and leaves the
                // field unchanged.
                loadPhone();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    /**
     * 设置吊牌手机号
     */
    private void setEmblemPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        map.put("emblemPhone", phone);
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/emblemPhone", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("设置成功");
                // As with the SOS phone, a success reloads every field from the server.
                loadPhone();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    /**
     * 设置白名单
     */
    private void setWhitelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());

        List<Map<String, Object>> list = new ArrayList<>();
        // Each row is handled by its filled state. If both fields are set, the row is sent. If
        // both are empty, the row is skipped. If only one is set, the whole submit is aborted.
        // Example: with rows (A, 123), (blank, blank) and (B, blank), the third row triggers the
        // warning and nothing is sent.
        for (int i = 0; i < ll.getChildCount(); i++) {
            EditText name = ll.getChildAt(i).findViewById(R.id.name_et);
            EditText phone = ll.getChildAt(i).findViewById(R.id.phone_et);
            String name_s = name.getText().toString();
            String phone_s = phone.getText().toString();
            if (StringUtil.isNotEmpty(name_s) && StringUtil.isNotEmpty(phone_s)) {
                Map<String, Object> child_content = new HashMap<>();
                child_content.put("name", name_s);
                child_content.put("phone", phone_s);
                list.add(child_content);
            } else if (StringUtil.isNotEmpty(name_s) || StringUtil.isNotEmpty(phone_s)) {
                ToastUtil.ToastMessage("姓名和手机号必须同时设置", ToastUtil.WARN);
                return;
            }
        }
        // When every row is blank, an empty list is sent under "whitelistS".
        map.put("whitelistS", list);
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/setWhitelist", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("设置成功");
                // A success reloads the screen, so skipped blank rows disappear and only the saved
                // pairs are listed.
                loadPhone();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

}
