package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.KeySearchEvent;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's keys, opened from the home tab's "管理": one KeyListFragment tab per key type of the
 * "key_type" dictionary (its dictValue is the tab's code), and a search over the keys' names.
 */
public class KeyManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manager);
        setTitle("管家管理");
        EditText searchEt = findViewById(R.id.search_et);
        findViewById(R.id.search_tv).setOnClickListener(v ->
                EventBus.getDefault().post(new KeySearchEvent(searchEt.getText().toString().trim())));
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<DictBean> types = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                ArrayList<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                if (types != null) {
                    for (DictBean type : types) {
                        fragments.add(KeyListFragment.newInstance(type.getDictValue()));
                        titles.add(type.getDictLabel());
                    }
                }
                ViewPager pager = findViewById(R.id.view_pager);
                pager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
                ((XTabLayout) findViewById(R.id.xTablayout)).setupWithViewPager(pager);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(KeyManagerActivity.this, msg, ToastUtil.WARN);
            }
        });
    }
}
