/*
 * onCreate sets the title from keyType, then wires a plain list in which tapping a row posts the
 * VillageBean at that position on EventBus and closes the screen. It then requests the communities
 * for streetCode and keyType. The success callback refills the bean list and the adapter's name
 * rows in the same order, so a row's position indexes its bean. A failure only shows a toast and
 * leaves the list unchanged.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.ChooseVillageEvent;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the communities of a street (extra "mStreetCode") that take keys of a type (extra
 * "keyType"); the chosen one is posted as a ChooseVillageEvent.
 */
public class ChooseVillageActivity extends BaseActivity {

    /**
     * Kept parallel to the adapter rows: row i shows list.get(i).getName(), and the click handler
     * relies on that match.
     */
    private final List<VillageBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_village);
        setTitle("5".equals(getIntent().getStringExtra("keyType")) ? "选择学校" : "选择小区");
        ListView listView = findViewById(R.id.list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The event is a plain post made just before finishing, so only a subscriber that is
        // already registered receives the choice.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(new ChooseVillageEvent(list.get(position)));
            finish();
        });
        Map<String, Object> map = new HashMap<>();
        map.put("streetCode", getIntent().getStringExtra("mStreetCode"));
        map.put("keyType", getIntent().getStringExtra("keyType"));
        RequestUtil.getInstance().requestGET(this, URLConstant.API_COMMUNITY_GETHOUSINGESTATE, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<VillageBean> data = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                // Both are cleared before refilling, so a repeated response never duplicates rows;
                // a null data array leaves the list empty.
                list.clear();
                adapter.clear();
                if (data != null) {
                    list.addAll(data);
                    for (VillageBean bean : data) {
                        adapter.add(bean.getName());
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(ChooseVillageActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
}
