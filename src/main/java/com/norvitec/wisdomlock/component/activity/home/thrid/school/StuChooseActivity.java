/*
 * Loads the allotments of the key passed as "bean" into mList, which MultiTypeAdapter shows as
 * ItemChooseStu rows. Tapping a row calls choose. It picks the next screen from the "type" extra
 * and writes the chosen allotment's id into the key as zkaId. It then forwards a copy of the
 * incoming intent, so every extra from the caller travels on.
 */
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择学生: MainTabAdapter sends the school screens of a key with authorizationType 0 here first,
 * with "type" naming the screen (3 device manager, 4 badge tags). The key's students are its
 * allotments; the chosen one's badge (its allotment id as keyAuthId) goes on to that screen with
 * the caller's extras.
 */
public class StuChooseActivity extends BaseActivity {

    /**
     * Set in onCreate before loadData reads its id. choose changes it on each tap, so a second tap
     * overwrites the zkaId of the first.
     */
    KeyUsedEntity keyUsedEntity;
    MultiTypeAdapter adapter;
    /**
     * This is the adapter's own item list, given to it by setItems and filled in place by the
     * request.
     */
    List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_choose);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("选择学生");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(KeySubletEntity.class, new ItemChooseStu(this, (data, position) -> choose(data)));
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        // The request starts only after the adapter is bound to mList, so the result lands in a
        // list that is already shown.
        loadData();
    }

    private void choose(KeySubletEntity student) {
        // The type is read when the row is tapped. A missing extra gives 0, which leads to the
        // "not enabled" toast.
        int type = getIntent().getIntExtra("type", 0);
        // Type 3 goes to DeviceManagerActivity and type 4 to HangingTagsManagerActivity; any other
        // value gives null.
        Class<?> target = type == 3 ? DeviceManagerActivity.class : type == 4 ? HangingTagsManagerActivity.class : null;
        if (target == null) {
            ToastUtil.ToastMessage("还未启用该功能", ToastUtil.WARN);
            return;
        }
        keyUsedEntity.setZkaId(student.getId());
        // Copying the incoming intent keeps the caller's extras. setClass then swaps the target,
        // and putExtra replaces "bean" with the key carrying the new zkaId.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, target);
        intent.putExtra("bean", keyUsedEntity);
        // This screen stays open, so going back from the target returns to the student list for
        // another choice.
        startActivity(intent);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // The allotment rows replace mList's contents, and the adapter is passed so the
                // list redraws.
                JsonUtil.replaceList(mList, json.optString("data"), new TypeToken<List<KeySubletEntity>>() {
                }.getType(), adapter);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
