/*
 * Lists incoming friend requests and lets the user accept or ignore each one. ButterKnife.bind
 * fills the view fields, initAdapter wraps a MultiTypeAdapter in a TabStickyAdapter that share
 * mList, and initListener starts an automatic refresh; every refresh ends in onRefresh, which
 * calls setData to fetch the requests and replace mList. Accepting or ignoring sends agreeType to
 * the server and, on success, triggers another refresh, so the list shows what the server reports
 * rather than local edits.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemNewFriend;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 亲友 - 新的好友（收到的好友请求）
 */
public class NewFriendActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    // 由 NewFriendActivity$$ViewBinder 绑定
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    private TabStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    private List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        // Must run before initData, because rv, refreshLayout and emptyLlayout stay null until
        // bound.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("新的好友");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Only FriendEntity is registered, so unlike the friend list this one holds plain request
        // rows with no letter headers.
        multiTypeAdapter.register(FriendEntity.class, new ItemNewFriend(this,
                new ItemNewFriend.Callback() {
                    @Override
                    public void ignore(FriendEntity data, int type) {
                        // The ignore and add buttons differ only in the agreeType sent.
                        auth(data, 2);
                    }

                    @Override
                    public void add(FriendEntity data, int type) {
                        auth(data, 1);
                    }
                }));
        stickyAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        // Starting a refresh here is what performs the first load, through onRefresh and setData.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the load.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void auth(final FriendEntity item, int agreeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("agreeType", agreeType);//1: 添加朋友  2： 忽略
        params.put("friendId", item.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "user/agreeFriend", params, true,
                true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // A handled request is not removed locally; the refreshed server list
                        // drops it.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String errorInfo) {
                        ToastUtil.ToastMessage(NewFriendActivity.this, errorInfo);
                    }
                });
    }

    private void setData() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        RequestUtil.getInstance().requestGET(NewFriendActivity.this, "user/searchFriendApply", param, true,
                false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // The spinner is stopped before parsing, so it ends even if the parse
                        // yields nothing.
                        endRefreshing();
                        List friendEntities =
                                JsonUtil.parseJsonToList(result.optString("data"),
                                        new TypeToken<List<FriendEntity>>() {
                                        }.getType());
                        // Cleared before filling, so a null or empty result leaves an empty list
                        // on screen.
                        mList.clear();
                        Log.e("list->", friendEntities + "aaa");
                        if (friendEntities != null && friendEntities.size() > 0)
                            mList.addAll(friendEntities);
                        Log.e("mList->", friendEntities + "aaa");
                        notifyAdapter();
                    }

                    @Override
                    public void onWebFailed(String code, String errorInfo) {
                        endRefreshing();
                        ToastUtil.ToastMessage(NewFriendActivity.this, errorInfo);
                    }
                });
    }

    private void notifyAdapter() {
        multiTypeAdapter.setItems(mList);
        // Both adapters are given the same list and both refreshed, so the rows and sticky
        // handling stay in step.
        stickyAdapter.setList(mList);
        multiTypeAdapter.notifyDataSetChanged();
        stickyAdapter.notifyDataSetChanged();
    }

    private void endRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
