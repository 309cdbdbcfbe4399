package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.home.KeyExamineListAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The applications for a key (extra "bean"), from keys/getTransferRecord, with their state.
 */
public class ExamineListActivity extends BaseActivity {

    private final List<ExamineBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_list);
        setTitle("审核批准");
        KeyUsedEntity bean = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        KeyExamineListAdapter adapter = new KeyExamineListAdapter(this, list);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        RequestUtil.getInstance().requestGET(this, URLConstant.API_KEYS_GETTRANSFERRECORD, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<ExamineBean> data = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<ExamineBean>>() {
                }.getType());
                list.clear();
                if (data != null) {
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(ExamineListActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
}
