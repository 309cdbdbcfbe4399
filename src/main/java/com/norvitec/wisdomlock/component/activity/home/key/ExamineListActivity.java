/*
 * Lists the transfer applications for one key and lets the owner decide them. onCreate builds the
 * RecyclerView over the shared list and routes the adapter callbacks. Agreeing goes through a
 * confirm dialog and then send with handled 2. Refusing calls send with handled 3 directly. A long
 * press on a decided record asks first, then sends to the delete path with handled 0. load fetches
 * the records by keyId into the list in place. After each successful send, a toast shows the
 * server message and the screen either reloads or closes. Every failed request only shows a toast
 * and leaves the list unchanged.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.home.KeyExamineListAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.SelectKeyExamineDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The applications for a key (extra "bean"), from keys/getTransferRecord, with their state: 同意
 * (after the confirm dialog) and 拒绝 decide one, a long press on a decided one deletes its record.
 */
public class ExamineListActivity extends BaseActivity {

    /**
     * The adapter holds this list by reference; load replaces its contents in place, so the
     * adapter sees new data without being rebuilt.
     */
    private final List<ExamineBean> list = new ArrayList<>();
    private KeyExamineListAdapter adapter;
    /**
     * Only the id of this key is used, as keyId for every load.
     */
    private KeyUsedEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_list);
        setTitle("审核批准");
        bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        adapter = new KeyExamineListAdapter(this, list);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnExamineClickListener(new KeyExamineListAdapter.OnExamineClickListener() {
            @Override
            public void onAgree(ExamineBean examine, int position) {
                agree(examine);
            }

            @Override
            public void onRefuse(ExamineBean examine, int position) {
                // A refusal skips the confirmation that agreeing requires.
                send(URLConstant.API_KEYS_TRANSFERCOMMUNITYKEY, examine, 3);
            }

            @Override
            public void onLong(ExamineBean examine, int position) {
                // Only decided records (2 agreed, 3 refused) can be deleted; a long press on a
                // pending application does nothing.
                if (examine.getHandled() == 2 || examine.getHandled() == 3) {
                    AlertUtil.AskDialog(ExamineListActivity.this, "是否删除此记录？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            // handled 0 makes send put only the id into the request.
                            send(URLConstant.API_KEYS_DELISHANDLED, examine, 0);
                        }
                    });
                }
            }
        });
        // First load; later loads come only from a successful send.
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        RequestUtil.getInstance().requestGET(this, URLConstant.API_KEYS_GETTRANSFERRECORD, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                JsonUtil.replaceList(list, jsonObject.optString("data"), new TypeToken<List<ExamineBean>>() {
                }.getType(), adapter);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(ExamineListActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    /** The confirm step of 同意: 同意 agrees, 取消 closes; the dialog's second button has no role here. */
    private void agree(ExamineBean examine) {
        // A new dialog is built for each agree, and its listener captures that application.
        SelectKeyExamineDialog dialog = new SelectKeyExamineDialog(this);
        dialog.setDialogListener(new SelectKeyExamineDialog.OnSelectDialogClickListener() {
            @Override
            public void onConfirm(int type) {
                dialog.dismiss();
                send(URLConstant.API_KEYS_TRANSFERCOMMUNITYKEY, examine, 2);
            }

            @Override
            public void onCancel(int type) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm1(int type) {
            }
        });
        dialog.show();
        dialog.setDialogTitle("审核批准");
        // The prompt names the applicant via getRelatives1Name, for example "是否同意X的申请？".
        dialog.setDialogTips("是否同意" + examine.getRelatives1Name() + "的申请？");
        dialog.setDialogBtnConfirm("同意");
        dialog.setDialogBtnCancel("取消");
        // The second confirm button is hidden, so only 同意 and 取消 are left to tap.
        dialog.findViewById(R.id.btn_dialog_recollect1).setVisibility(View.GONE);
    }

    /**
     * Decides the application (handled 2 agreed, 3 refused) or deletes its record, then reloads;
     * an agreed take-over gives the key away, so the screen closes instead.
     */
    private void send(String path, ExamineBean examine, int handled) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", examine.getId());
        // Example: a refusal posts {id, handled: 3}, while a deletion posts only {id}.
        if (handled != 0) {
            map.put("handled", handled);
        }
        RequestUtil.getInstance().requestWWWPOST(this, path, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage(ExamineListActivity.this, jsonObject.optString("message"));
                // Refusals, deletions and agreed applications whose applyType is not "1" reload,
                // so the row shows its new state or disappears.
                if (handled == 2 && "1".equals(examine.getApplyType())) {
                    finish();
                } else {
                    load();
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // The list stays as it was, so the user can try the same action again.
                ToastUtil.ToastMessage(ExamineListActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
}
