package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemChooseStu;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses a student of a school key before one of its school screens opens: MainTabAdapter sends
 * the key ("bean"), the button's name ("title") and which screen was asked for ("type": 3 the
 * device manager, 4 the hanging tags; 0-2 name screens this app does not have). The key's
 * students are its allotments (keys/getAllotmentByKeyId); choosing one opens the screen with the
 * key and the title.
 */
public class StuChooseActivity extends BaseActivity {

    private final List<Object> students = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private KeyUsedEntity key;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_choose);
        key = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(KeySubletEntity.class, new ItemChooseStu(this, (student, position) -> open()));
        adapter.setItems(students);
        rv.setAdapter(adapter);
        load();
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", key.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", map, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        List<KeySubletEntity> list = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<KeySubletEntity>>() {
                                }.getType());
                        students.clear();
                        if (list != null) {
                            students.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    private void open() {
        String screen = type == 3 ? "DeviceManagerActivity" : type == 4 ? "HangingTagsManagerActivity" : null;
        if (screen == null) {
            ToastUtil.ToastMessage("还未启用该功能", ToastUtil.WARN);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, getClass().getPackage().getName() + "." + screen);
        intent.putExtra("bean", key);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(intent);
    }
}
