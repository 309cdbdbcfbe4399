/*
 * onCreate wires the search box, then loads the dictionary "key_type". Each entry becomes one
 * KeyListFragment built from its dictValue, plus a tab titled with its dictLabel, in the order the
 * server returns them. The ViewPager and the XTabLayout are set up only inside that response, so
 * the screen has no tabs until it arrives, and none if the request fails. Search posts the trimmed
 * text as a KeySearchEvent on EventBus for the fragments to pick up. The activity itself keeps no
 * fields.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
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
 * The user's keys, opened from the home tab's "管理": one tab of KeyListFragment per key type of
 * the dictionary "key_type", and a search over the key names (KeySearchEvent).
 */
public class KeyManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manager);
        setTitle("管家管理");
        EditText search = findViewById(R.id.search_et);
        // Runs on every editor action, not only search. It returns true only for
        // IME_ACTION_SEARCH, so other actions still get the system's default handling.
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Empty or blank text is posted as "", which every subscribed fragment receives like
            // any other query.
            EventBus.getDefault().post(new KeySearchEvent(search.getText().toString().trim()));
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        List<DictBean> types = JsonUtil.parseJsonToList(result.optString("data"),
                                new TypeToken<List<DictBean>>() {
                                }.getType());
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Fragments and titles are filled at the same index, so tab i is titled
                        // for fragment i. Example: two dictionary entries give two pages and two
                        // tabs.
                        for (DictBean type : types) {
                            fragments.add(KeyListFragment.newInstance(type.getDictValue()));
                            titles.add(type.getDictLabel());
                        }
                        ViewPager pager = findViewById(R.id.key_vp);
                        // The tab layout is attached only after the adapter is set, so it takes
                        // its tabs from the adapter's titles.
                        pager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
                        ((XTabLayout) findViewById(R.id.key_tab)).setupWithViewPager(pager);
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // The pager gets no adapter on failure, so the screen stays without tabs
                        // until it is opened again.
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }
}
