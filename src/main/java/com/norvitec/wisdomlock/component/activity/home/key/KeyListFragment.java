/*
 * Shows the user's keys of one category in a two-column grid and appends one extra add entry after
 * them. The category code comes from the "flag" argument set in newInstance and read in onAttach.
 * Each pull-to-refresh, resume or KeySearchEvent reloads the list from "keys/getUserKeys". A long
 * press first asks the server for an unread transfer count, then builds an action list from the
 * key's type, owner, status and authorization type, and sends each choice to a screen or a
 * request. allList is shared by the adapter and every position-based action, and each reload
 * clears and refills it in place.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailNewActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyCarChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyCompanyChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyHotelChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeyPropertyChangeActivity;
import com.norvitec.wisdomlock.component.activity.home.change.KeySchoolChangeActivity;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeyListAdapter;
import com.norvitec.wisdomlock.component.event.KeySearchEvent;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 家庭 钥匙 fragment
 *
 */

public class KeyListFragment extends ViewPagerFragment implements OnRefreshLoadmoreListener {
    RecyclerView gridView;
    SmartRefreshLayout refreshLayout;
    View empty_llayout;
    KeyListAdapter adapter;
    /**
     * Backs the adapter by reference, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<KeyUsedEntity> allList = new ArrayList<>();

    /**
     * Category code sent as dictValue and used to pick the add entry's text; "5", "1", "2", "3",
     * "4" and "10" each get their own text, any other code an empty one.
     */
    private String fragmentType;
    /**
     * Name filter from the latest KeySearchEvent; it is sent as sonName only when non-empty, and
     * it stays for later refreshes until another event changes it.
     */
    private String search;

    /**
     * Handed to the action dialog; loadShenheCount sets it in both callbacks before chooseSelector
     * runs, so its initial true is overwritten before any use.
     */
    private boolean shenheUnread = true;

    /**
     * The same constant is written into the add entry in queryYaoShiList and matched by the click
     * switch, so one edit keeps both sides in step.
     */
    private static final String DES_1 = "添加校园管家";
    private static final String DES_2 = "添加社区管家";
    private static final String DES_3 = "添加单位管家";
    private static final String DES_4 = "添加房屋管家";
    private static final String DES_5 = "添加车辆管家";
    private static final String DES_6 = "添加酒店管家";

    /**
     * Stores the category code under "flag" for onAttach; a fragment built without these arguments
     * keeps fragmentType null.
     */
    public static KeyListFragment newInstance(String Flag) {
        KeyListFragment fragment = new KeyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", Flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            fragmentType = getArguments().getString("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView runs only when no view is held yet; otherwise the held view is returned with
        // its adapter and listeners already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_key_list, container, false);
            initView(rootView);
        }
        // onDestroyView unregisters, so a reused view registers again to keep receiving searches.
        registerEventBus();
        return rootView;
    }

    private void initView(View v) {
        registerEventBus();
        gridView = v.findViewById(R.id.rv);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        empty_llayout = v.findViewById(R.id.empty_llayout);

        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridView.setLayoutManager(gridLayoutManager);
        initAdapter();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used: one request returns the whole list with no paging, and
        // onLoadmore is empty.
        refreshLayout.setEnableLoadmore(false);
        // Tapping the empty view retries the load through the same refresh path.
        empty_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the add, edit or detail screens show on
        // return.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter = new KeyListAdapter(getContext(), allList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                Intent intent = new Intent();
                KeyUsedEntity keyUsedEntity = (KeyUsedEntity) object;
                // Only the placeholder carries a non-empty add description, one of DES_1 to DES_6.
                if (StringUtil.isNotEmpty(keyUsedEntity.getAddDes())) {
                    // Each text opens the add screen for its category with the same code as
                    // keyType, for example DES_5 comes from category "4" and opens AddCarActivity
                    // with "4"; DES_4 only shows a warning toast.
                    switch (keyUsedEntity.getAddDes()) {
                        case DES_1:
                            intent.setClass(getActivity(), AddSchoolKeyActivity.class);
                            intent.putExtra("keyType", "5");
                            startActivity(intent);
                            break;
                        case DES_2:
                            intent.setClass(getActivity(), AddMenjinKeyActivity.class);
                            intent.putExtra("keyType", "1");
                            startActivity(intent);
                            break;
                        case DES_3:
                            intent.setClass(getActivity(), AddCompanyKeyActivity.class);
                            intent.putExtra("keyType", "2");
                            startActivity(intent);
                            break;
                        case DES_4:
                            ToastUtil.ToastMessage("功能开发中", ToastUtil.WARN);
                            break;
                        case DES_5:
                            intent.setClass(getActivity(), AddCarActivity.class);
                            intent.putExtra("keyType", "4");
                            startActivity(intent);
                            break;
                        case DES_6:
                            intent.setClass(getActivity(), AddHotelKeyActivity.class);
                            intent.putExtra("keyType", "10");
                            startActivity(intent);
                            break;
                    }
                } else {
                    // A real key opens the detail screen with the whole entity as "bean".
                    intent.setClass(getActivity(), KeyDetailNewActivity.class);
                    intent.putExtra("bean", keyUsedEntity);
                    startActivity(intent);
                }
            }
        });

        adapter.setItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The dialog opens only after the unread-count request returns.
                loadShenheCount(position);
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * 获取钥匙列表
     */
    void queryYaoShiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictValue", fragmentType);
        if (StringUtil.isNotEmpty(search)) {
            params.put("sonName", search);
        }
        // Hidden before each request.
        empty_llayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/getUserKeys", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Ends the pull animation whether or not any keys came back.
                refreshLayout.finishRefresh();
                List<KeyUsedEntity> data = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<KeyUsedEntity>>() {
                }.getType());
                // Clearing first keeps entries from piling up across refreshes; a null or empty
                // parsed list leaves only the add entry.
                allList.clear();
                if (data != null && data.size() > 0) {
                    allList.addAll(data);
                }
                // The add entry goes last, so three keys give four cells, with the add cell at
                // position 3.
                KeyUsedEntity keyUsedEntity = new KeyUsedEntity();

                switch (fragmentType) {
                    case "5":
                        keyUsedEntity.setAddDes(DES_1);
                        break;
                    case "1":
                        keyUsedEntity.setAddDes(DES_2);
                        break;
                    case "2":
                        keyUsedEntity.setAddDes(DES_3);
                        break;
                    case "3":
                        keyUsedEntity.setAddDes(DES_4);
                        break;
                    case "4":
                        keyUsedEntity.setAddDes(DES_5);
                        break;
                    case "10":
                        keyUsedEntity.setAddDes(DES_6);
                        break;
                    // An unknown category gets an empty text, so a tap on that cell takes the
                    // detail branch.
                    default:
                        keyUsedEntity.setAddDes("");
                }
                allList.add(keyUsedEntity);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // On failure the earlier keys are dropped and only the add entry remains, so
                // adding stays possible.
                refreshLayout.finishRefresh();
                allList.clear();
                KeyUsedEntity keyUsedEntity = new KeyUsedEntity();
                switch (fragmentType) {
                    case "5":
                        keyUsedEntity.setAddDes(DES_1);
                        break;
                    case "1":
                        keyUsedEntity.setAddDes(DES_2);
                        break;
                    case "2":
                        keyUsedEntity.setAddDes(DES_3);
                        break;
                    case "3":
                        keyUsedEntity.setAddDes(DES_4);
                        break;
                    case "4":
                        keyUsedEntity.setAddDes(DES_5);
                        break;
                    case "10":
                        keyUsedEntity.setAddDes(DES_6);
                        break;
                    default:
                        keyUsedEntity.setAddDes("");
                }
                allList.add(keyUsedEntity);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for the key's unread transfer record count, then opens the action dialog; on failure
     * the dialog still opens, with the unread flag off.
     */
    private void loadShenheCount(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", allList.get(position).getId());
        RequestUtil.getInstance().requestGET(getActivity(), "keys/getTransferRecordNoReadCount", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                int data = jsonObject.optInt("data");
                // A positive count such as 2 turns the flag on; 0, or a missing field, which
                // optInt reads as 0, turns it off.
                if (data > 0) {
                    shenheUnread = true;
                } else {
                    shenheUnread = false;
                }
                chooseSelector(position);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                shenheUnread = false;
                chooseSelector(position);
            }
        });
    }

    /**
     * Rebuilt by every chooseSelector call and passed to the dialog.
     */
    String[] items = null;

    /**
     * Builds the action list from four tests on the key and shows it. The dialog returns the
     * chosen text, and the handler below compares text, not index, so the differing order and
     * length of the lists does not matter.
     */
    void chooseSelector(final int position) {
        String addTo;
        // A key already on the home page (commonlyKey "1") offers removal and any other key offers
        // adding; addToChangYong then reads the same field to pick the direction.
        if ("1".equals(allList.get(position).getCommonlyKey())) {
            addTo = "退出首页";
        } else {
            addTo = "添加到首页";
        }
        // Type 5 keys never offer "托管出租", and they offer "审核批准" only when authorizationType is 0.
        if (5 == allList.get(position).getKeyType()) {
            // Ownership compares the logged-in user's id with the key's userId; only owners can
            // get "编辑管家", and a type 5 owner with status "1" and non-zero authorizationType still
            // does not.
            if (LoginInfo.getInstance().getLoginInfo().getId() == allList.get(position).getUserId()) {
                // The home-page toggle addTo appears only when status is "1"; this holds in every
                // branch below.
                if ("1".equals(allList.get(position).getStatus())) {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"审核批准", "配发分享", "修改资料",  "重新命名", addTo, "删除管家", "编辑管家"};
                    } else {
                        items = new String[]{"配发分享", "修改资料", "重新命名", addTo, "删除管家"};
                    }
                } else {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"审核批准", "配发分享", "修改资料", "重新命名", "删除管家", "编辑管家"};
                    } else {
                        items = new String[]{"配发分享", "修改资料", "重新命名", "删除管家", "编辑管家"};
                    }
                }
            } else {
                if ("1".equals(allList.get(position).getStatus())) {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"审核批准", "配发分享", "修改资料", "重新命名", addTo, "删除管家"};
                    } else {
                        items = new String[]{"配发分享", "修改资料", "重新命名", addTo, "删除管家"};
                    }
                } else {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"审核批准", "配发分享", "修改资料", "重新命名", "删除管家"};
                    } else {
                        items = new String[]{"配发分享", "修改资料", "重新命名", "删除管家"};
                    }
                }
            }
        } else {
            // All other key types always include "审核批准" and "托管出租".
            if (LoginInfo.getInstance().getLoginInfo().getId() == allList.get(position).getUserId()) {
                if ("1".equals(allList.get(position).getStatus())) {
                    items = new String[]{"审核批准", "配发分享", "托管出租", "修改资料", "重新命名", addTo, "删除管家", "编辑管家"};
                } else {
                    items = new String[]{"审核批准", "配发分享", "托管出租", "删除管家", "修改资料", "重新命名", "编辑管家"};
                }
            } else {
                if ("1".equals(allList.get(position).getStatus())) {
                    items = new String[]{"审核批准", "配发分享", "托管出租", "修改资料", "重新命名", addTo, "删除管家"};
                } else {
                    items = new String[]{"审核批准", "配发分享", "托管出租", "修改资料", "重新命名", "删除管家"};
                }
            }
        }
        // The items and the unread flag just set by loadShenheCount go to the dialog together.
        CommonDialogs.showListDialog(getContext(), "请选择", items, shenheUnread, new CommonDialogs.DialogItemClickListener() {
            @Override
            public void confirm(String choose, int where) {
                if ("审核批准".equals(choose)) {
                    //审核钥匙
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ExamineListActivity.class);
                    intent.putExtra("bean", allList.get(position));
                    startActivity(intent);
                } else if ("重新命名".equals(choose)) {
                    Intent intent = new Intent(getActivity(), ChangeHouseNameActivity.class);
                    intent.putExtra("bean", allList.get(position));
                    startActivity(intent);
                } else if ("添加到首页".equals(choose) || "退出首页".equals(choose)) {
                    // Both texts go to one method, which reads commonlyKey again to choose the
                    // direction.
                    addToChangYong(position);
                } else if ("配发分享".equals(choose)) {
                    // "1" asks for sharing and "2" for renting out; apiAuth sends it as assignType
                    // and picks the next screen from it.
                    apiAuth(position, "1");
                } else if ("托管出租".equals(choose)) {
                    apiAuth(position, "2");
                } else if ("删除管家".equals(choose)) {
                    // Deletion runs only after the confirm button of the ask dialog.
                    AlertUtil.AskDialog(getActivity(), "是否删除此管家？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            deleteYaoShi(position);
                        }
                    });
                } else if ("编辑管家".equals(choose)) {
                    // Edit opens the same screen the add entry opens for that type, passing the
                    // key id and its type as a string; a type with no branch, such as 3, opens
                    // nothing.
                    if (5 == allList.get(position).getKeyType()) {
                        Intent intent = new Intent(getActivity(), AddSchoolKeyActivity.class);
                        intent.putExtra("id", allList.get(position).getId());
                        intent.putExtra("keyType", allList.get(position).getKeyType() + "");
                        startActivity(intent);
                    } else if (1 == allList.get(position).getKeyType()) {
                        Intent intent = new Intent(getActivity(), AddMenjinKeyActivity.class);
                        intent.putExtra("id", allList.get(position).getId());
                        intent.putExtra("keyType", allList.get(position).getKeyType() + "");
                        startActivity(intent);
                    } else if (2 == allList.get(position).getKeyType()) {
                        Intent intent = new Intent(getActivity(), AddCompanyKeyActivity.class);
                        intent.putExtra("id", allList.get(position).getId());
                        intent.putExtra("keyType", allList.get(position).getKeyType() + "");
                        startActivity(intent);
                    } else if (4 == allList.get(position).getKeyType()) {
                        Intent intent = new Intent(getActivity(), AddCarActivity.class);
                        intent.putExtra("id", allList.get(position).getId());
                        intent.putExtra("keyType", allList.get(position).getKeyType() + "");
                        startActivity(intent);
                    } else if (10 == allList.get(position).getKeyType()) {
                        Intent intent = new Intent(getActivity(), AddHotelKeyActivity.class);
                        intent.putExtra("id", allList.get(position).getId());
                        intent.putExtra("keyType", allList.get(position).getKeyType() + "");
                        startActivity(intent);
                    }
                } else if ("修改资料".equals(choose)) {
                    Intent intent = new Intent();
                    // Types without a case, such as 3, open nothing.
                    switch (allList.get(position).getKeyType()) {
                        case 1:
                            intent.setClass(getActivity(), KeyPropertyChangeActivity.class);
                            intent.putExtra("bean", allList.get(position));
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(getActivity(), KeyCompanyChangeActivity.class);
                            intent.putExtra("bean", allList.get(position));
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(getActivity(), KeyCarChangeActivity.class);
                            intent.putExtra("bean", allList.get(position));
                            startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(getActivity(), KeySchoolChangeActivity.class);
                            intent.putExtra("bean", allList.get(position));
                            startActivity(intent);
                            break;
                        case 10:
                            intent.setClass(getActivity(), KeyHotelChangeActivity.class);
                            intent.putExtra("bean", allList.get(position));
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The server check has to succeed before the share or rent list opens; on refusal its message
     * is shown and nothing opens.
     */
    private void apiAuth(final int position, final String flag) {
        Map<String, Object> params = new HashMap<>();

        params.put("assignType", flag);
        params.put("keyByUserId", allList.get(position).getUserId());
        params.put("keyId", allList.get(position).getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject jsonObject) {

                // flag "1" leads to the share list and any other value to the rent list, both
                // given the key as "bean".
                if ("1".equals(flag)) {
                    Intent intent = new Intent(getActivity(), AuthListActivity.class);
                    intent.putExtra("bean", allList.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TrustListActivity.class);
                    intent.putExtra("bean", allList.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Sends the opposite of the current commonlyKey, so "1" becomes "0" and anything else becomes
     * "1", then refreshes to show the new state.
     */
    void addToChangYong(int position) {

        Map<String, Object> params = new HashMap<>();
        if ("1".equals(allList.get(position).getCommonlyKey())) {
            params.put("commonlyKey", "0");
        } else {
            params.put("commonlyKey", "1");
        }
        params.put("keyId", allList.get(position).getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/updateCommonlyKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // allList still holds the value from before the request, because the refresh
                // starts only below, so "1" here means the key was just removed.
                if ("1".equals(allList.get(position).getCommonlyKey())) {
                    ToastUtil.ToastMessage("取消成功");
                } else {
                    ToastUtil.ToastMessage("添加成功");
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Deletes through an id in the path instead of form fields; success does nothing further and
     * failure shows the server message.
     */
    void deleteChangYong(int position) {

        RequestUtil.getInstance().requestDELETE(getContext(), "v1/delKeyUsed/" + allList.get(position).getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Car keys (type 4) use their own delete endpoint; every other type uses keys/delKey.
     */
    void deleteYaoShi(int position) {

        Map<String, Object> params = new HashMap<>();

        params.put("keyId", allList.get(position).getId());
        String url = "keys/delKey";
        if (allList.get(position).getKeyType() == 4) {
            url = "carKeys/delCarKey";
        }
        RequestUtil.getInstance().requestWWWPOST(getContext(), url, params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Reloads directly without the pull animation and rebuilds allList, so the deleted
                // key's position is gone from the list.
                queryYaoShiList();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryYaoShiList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }


    @Subscribe
    public void onEventMainThread(KeySearchEvent keySearchEvent) {
        // An empty or null key makes queryYaoShiList omit sonName, so the whole category is listed
        // again.
        search = keySearchEvent.getKey();
        refreshLayout.autoRefresh();
    }

    /**
     * Does nothing when this fragment is not registered.
     */
    public void unregisterEventBus() {
        //反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, so searches stop reaching a fragment that has no views;
        // onCreateView registers again.
        unregisterEventBus();
    }

    private void registerEventBus() {
        //判断是否注册
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e("registerEventBus", "registerEventBus");
            EventBus.getDefault().register(this);
        }
    }

}
