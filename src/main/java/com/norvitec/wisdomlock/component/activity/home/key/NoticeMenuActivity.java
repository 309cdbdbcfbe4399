/*
 * Two requests feed one list. loadTypes runs once in onCreate and fills typeList from the
 * dictionary. loadCount runs on every onResume and refreshes count7. Both end in show, which
 * rebuilds mList with the system entry first and the type entries after it. Either response may
 * arrive first, so show uses whatever the other one has stored so far: count7 is 0 and typeList is
 * empty until their requests succeed. The adapter holds mList by reference, so show only refills
 * it and notifies.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.adapter.home.ItemNoticeMenu;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message menu, opened from the home tab's "查看": 系统信息 with its unread count (count7 of
 * message/notReadMessageCount, reloaded on resume), then one entry per key type of the dictionary
 * "key_type". An entry opens NoticeListActivity with itself under "bean".
 */
public class NoticeMenuActivity extends BaseActivity {

    /**
     * The adapter's items. Only show changes them, always as a full rebuild.
     */
    private final List<Object> mList = new ArrayList<>();
    /**
     * Kept apart from mList so that a count refresh can rebuild the menu without fetching the
     * types again.
     */
    private final List<NoticeMenuBean> typeList = new ArrayList<>();
    private final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    /**
     * Starts at 0, so the system entry shows no unread count until the first count arrives.
     */
    private int count7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_list);
        setTitle("消息");
        // One item view serves both the system entry and the type entries, since both are
        // NoticeMenuBean.
        multiTypeAdapter.register(NoticeMenuBean.class, new ItemNoticeMenu(new ItemNoticeMenu.CallBack() {
            @Override
            public void itemCall(NoticeMenuBean bean, int position) {
                Intent intent = new Intent(NoticeMenuActivity.this, NoticeListActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        }));
        multiTypeAdapter.setItems(mList);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(multiTypeAdapter);
        loadTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the count is fetched when the screen opens
        // and again each time it returns to the front.
        loadCount();
    }

    private void loadCount() {
        RequestUtil.getInstance().requestPOST(this, "message/notReadMessageCount", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                count7 = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class).getCount7();
                show();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void loadTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                List<DictBean> types = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                typeList.clear();
                for (DictBean type : types) {
                    // Type entries always show 0 unread, and their type is the dictValue parsed to
                    // an int; for example, dictValue "3" gives type 3.
                    typeList.add(new NoticeMenuBean(R.mipmap.ic_notice2, type.getDictLabel(), 0, Integer.parseInt(type.getDictValue())));
                }
                show();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void show() {
        mList.clear();
        // The system entry is built anew on each call, with type 7 and the current count7.
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice7, "系统信息", count7, 7));
        mList.addAll(typeList);
        multiTypeAdapter.notifyDataSetChanged();
    }
}
