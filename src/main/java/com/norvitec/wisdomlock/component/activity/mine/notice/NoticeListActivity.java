/*
 * Pages through NOTICE_LIST for the message type of the menu entry passed as "bean". When a key is
 * passed as "mainKey", the request also sends that key's id. onRefresh and onLoadmore both go
 * through loadData, which uses the inherited mPage and pageSize. On success it clears the list on
 * page 1, appends the rows, adds a "no more" footer on the last page and advances mPage. A tapped
 * row is rebuilt into a NoticeObject and opened in NoticeDetailActivity.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeMessage;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.constant.URLConstant;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message list, opened with the menu entry it lists under the extra "bean" (a NoticeMenuBean;
 * its name is the title, its type the messages' type) and, from a key, the key under "mainKey".
 * Pull to refresh reloads page 1, load more appends the next page; a row opens its notice.
 */
public class NoticeListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Only the title tolerates a missing bean. loadData reads its type and row taps read its name,
     * so the screen expects it to be set.
     */
    NoticeMenuBean bean;
    /**
     * Optional. When it is null, no keyId is sent and the detail screen receives null as its key.
     */
    KeyUsedEntity mainKey;
    SmartRefreshLayout refreshLayout;
    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    /**
     * Holds HomeMessageBean rows and, once the last page has loaded, one MyNotMoreBean footer at
     * the end.
     */
    List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        bean = (NoticeMenuBean) getIntent().getSerializableExtra("bean");
        mainKey = (KeyUsedEntity) getIntent().getSerializableExtra("mainKey");
        setTitle(bean == null ? "" : bean.getName());
        multiTypeAdapter.register(HomeMessageBean.class, new ItemHomeMessage(this, new ItemHomeMessage.CallBack() {
            @Override
            public void itemCall(HomeMessageBean message, int position) {
                // The notice carries the menu name as its title, which the detail screen shows as
                // the group heading. The message's own title goes into ikTitle. It opens with push
                // set to false.
                NoticeObject notice = new NoticeObject();
                notice.setId(message.getId());
                notice.setTitle(bean.getName());
                notice.setIkTitle(message.getTitle());
                notice.setContent(message.getContent());
                notice.setCreateDate(message.getCreateDate());
                NoticeDetailActivity.startAction(NoticeListActivity.this, notice, mainKey, false);
            }
        }));
        // Registering the footer type lets MultiTypeAdapter draw the MyNotMoreBean that marks the
        // end.
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        multiTypeAdapter.setItems(mList);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(multiTypeAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The first load comes from autoRefresh triggering onRefresh, not from a direct call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is switched back on because reaching the last page switched it off. Setting
        // mPage to 1 makes the next success clear the old rows and footer.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Load-more requests whatever page the last successful load advanced mPage to.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", pageSize);
        map.put("type", bean.getType());
        if (mainKey != null) {
            map.put("keyId", mainKey.getId());
        }
        RequestUtil.getInstance().requestGET(this, URLConstant.NOTICE_LIST, map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // Both finish calls run because the same callback serves refresh and load-more,
                // and the code does not track which of the two is running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                BaseListBean<HomeMessageBean> page = JsonUtil.parseJsonToBean1(json.optString("data"),
                        new TypeToken<BaseListBean<HomeMessageBean>>() {
                        }.getType());
                if (mPage == 1) {
                    mList.clear();
                }
                mList.addAll(page.getRows());
                // With 3 pages, loading page 3 gives 3 >= 3, so the footer is added and load-more
                // stops. With 0 pages, page 1 >= 0 adds the footer straight away.
                if (mPage >= page.getPages()) {
                    mList.add(new MyNotMoreBean());
                    refreshLayout.setEnableLoadmore(false);
                }
                // mPage advances only on success, so after a failure the next load-more asks for
                // the same page again.
                mPage++;
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // After a failure the rows already loaded stay as they were.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
