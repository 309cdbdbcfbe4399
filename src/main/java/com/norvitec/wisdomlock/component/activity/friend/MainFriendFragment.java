/*
 * Shows the user's friends as an alphabetically grouped list with sticky letter headers and a
 * letter side bar, plus a badge counting pending friend requests. On every resume and on
 * pull-to-refresh, queryData fetches the friends, refreshInfo parses them with Gson, and
 * filledData sorts them by the first pinyin letter of the name, inserts a header string before
 * each new letter into mList and records where each header sits in scroolToMap so the side bar can
 * jump to it. A long press offers rename or delete; a confirmed delete calls the server and then
 * reloads the whole list. The badge is set by loadCount on the first view creation and by
 * FriendMsgEvent posts received over EventBus while the fragment is registered, between
 * onCreateView and onDestroyView.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriend;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriendHeader;
import com.norvitec.wisdomlock.component.event.FriendMsgEvent;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CharacterParser;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PinyinComparator;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @Description: 亲友 - Fragment
 */
public class MainFriendFragment extends Fragment implements OnRefreshLoadmoreListener {

    View rootView;
    View group_ll;
    View new_friend_ll;
    LinearLayout searchLlt;
    ImageView addIv;
    RecyclerView recyclerView;
    SideBar sideBar;
    TextView txtTitle;
    ImageView iv_back;
    /**
     * Shared by both adapters and mixed in type: each String is a section letter drawn by
     * ItemFriendHeader, each FriendEntity a friend row drawn by ItemFriend, in display order.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Section letter to index of its header in mList, rebuilt with mList in filledData; letters
     * with no friends have no entry.
     */
    private Map<String, Integer> scroolToMap = new HashMap<>();
    CharacterParser characterParser;
    PinyinComparator pinyinComparator;

    TextView count_tv;
    SmartRefreshLayout refreshLayout;


    private ChooseStickyAdapter stickyAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    private LinearLayoutManager layoutManager;

    public MainFriendFragment() {
    }

    public static MainFriendFragment newInstance() {
        MainFriendFragment fragment = new MainFriendFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view survives from an earlier onCreateView, it is detached from its old parent
        // and reused as is. Inflating and the first badge load therefore run only on the first
        // call; onDestroyView unregistered, so a reused view registers again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            EventBus.getDefault().register(this);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_main_friend, container, false);
        //绑定事件
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        loadCount();
        return rootView;
    }

    private void initAdapter() {
        multiTypeAdapter = new MultiTypeAdapter();
        // Only these two types are registered, so mList may hold nothing but Strings and
        // FriendEntity objects.
        multiTypeAdapter.register(String.class, new ItemFriendHeader());
        multiTypeAdapter.register(FriendEntity.class, new ItemFriend(getActivity(), new ItemFriend.CallBack() {
            @Override
            public void itemCallLong(FriendEntity data, int type) {

                // A long press opens the rename / delete chooser for that friend.
                chooseSelector(data);
            }

            @Override
            public void itemCall(FriendEntity data, int type) {
                // A tap dials the friend only when a phone number is present; otherwise it does
                // nothing.
                if (StringUtil.isNotEmpty(data.getPhone()))
                    DeviceUtil.phone(getActivity(), data.getPhone());
            }
        }));
        setlayoutManager(recyclerView);
        stickyAdapter = new ChooseStickyAdapter(getActivity(), multiTypeAdapter);
        // The adapter is given the shared, still empty list before being attached; later loads
        // change its contents and notify.
        multiTypeAdapter.setItems(mList);
        recyclerView.setAdapter(stickyAdapter);
        StickyControl.any().adapter(stickyAdapter).setRecyclerView(recyclerView).togo();
    }

    private void setlayoutManager(RecyclerView recyclerView) {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initView() {
        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        group_ll = rootView.findViewById(R.id.group_ll);
        new_friend_ll = rootView.findViewById(R.id.new_friend_ll);
        searchLlt = rootView.findViewById(R.id.search_llt);
        addIv = rootView.findViewById(R.id.add_iv);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        sideBar = rootView.findViewById(R.id.sidrbar);
        txtTitle = rootView.findViewById(R.id.txtTitle);
        count_tv = rootView.findViewById(R.id.count_tv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The side bar always shows the full letter set, including letters that have no friends in
        // the current data.
        sideBar.setLetters(SideBar.allLetters);
        iv_back = rootView.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        txtTitle.setText("亲友");
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                LogUtil.e("onTouchingLetter", "onTouchingLetter" + s);
                // A letter with no friends has no map entry, so the null unboxes with an exception
                // that is caught below and nothing scrolls.
                int position = 0;
                try {
                    position = scroolToMap.get(s);
                    if (position != -1) {
                        // Offset 0 puts the letter's header row at the top of the visible list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The search box and the add icon open the same add-friend screen.
        searchLlt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),
                        FriendAddActivity.class));
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),
                        FriendAddActivity.class));
            }
        });
        // The new-friend row and the group row open the same friend-request screen.
        new_friend_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        NewFriendActivity.class));
            }
        });

        group_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        NewFriendActivity.class));
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used; onLoadmore is empty, so load-more is switched off.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in the rename, add or request screens show
        // up on return.
        queryData();
    }

    /**
     * Kept as a field so the dialog callback can compare the chosen label with items[0].
     */
    String[] items = null;

    void chooseSelector(final FriendEntity data) {
        items = new String[]{"重命名", "删除好友"};
        CommonDialogs.showListDialog(getContext(),
                "请选择", items, new CommonDialogs.DialogItemClickListener() {
                    @Override
                    public void confirm(String name, int position) {
                        // Any choice other than the rename label is handled as delete, which still
                        // asks for confirmation first.
                        if (items[0].equals(name)) {
                            Intent intent = new Intent(getActivity(), ChangeFriendNameActivity.class);
                            // Passing the entity as an extra means FriendEntity is Serializable or
                            // Parcelable; the rename screen works on this copy.
                            intent.putExtra("data", data);
                            startActivity(intent);
                        } else {
                            dialog(data);
                        }
                    }
                });
    }

    private void dialog(final FriendEntity data) {
        // Only the confirm button has a listener; cancel passes null and just closes.
        AlertUtil.DialogMessage(getActivity(), "提示", "是否删除该好友", 2,
                0.5, "删除", "取消", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        apiDelete(data);
                    }
                }, null);
    }

    private void apiDelete(final FriendEntity item) {
        Map<String, Object> params = new HashMap<>();
        // The server identifies the friend to remove by the entity's id.
        params.put("friendId", item.getId());
        RequestUtil.getInstance().requestWWWDELETE(getActivity(), "user/delFriend", params, true,
                true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("删除成功");
                        // The list is fetched again rather than edited locally, so headers and
                        // letter positions are rebuilt from scratch.
                        queryData();
                    }

                    @Override
                    public void onWebFailed(String code, String errorInfo) {
                        ToastUtil.ToastMessage(errorInfo, ToastUtil.WARN);
                    }
                });
    }

    /**
     * 查询好友信息
     */
    private void queryData() {
        RequestUtil.getInstance().requestGET(getActivity(), "user/searchFriend", null, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // The "data" field holds the friend array as a JSON string, which
                        // refreshInfo parses and regroups.
                        refreshInfo(result.optString("data"));
                        // The refresh spinner is stopped on both success and failure.
                        endRefresh();
                    }

                    @Override
                    public void onWebFailed(String codeStr, String errorInfo) {
                        endRefresh();
                    }
                });
    }

    private void refreshInfo(String data) {
        List<FriendEntity> result = new Gson().fromJson(data, new TypeToken<List<FriendEntity>>() {
        }.getType());
        filledData(result);
    }

    private void endRefresh() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    /**
     * 首字母处理：排序并按首字母分组，使得list和adapter中的position一致
     */
    private void filledData(List<FriendEntity> list) {
        // Both are cleared together so no letter keeps pointing at a position from the previous
        // load.
        mList.clear();
        scroolToMap.clear();
        for (int index = 0; index < list.size(); index++) {
            FriendEntity item = list.get(index);
            //得到名字
            if (!StringUtil.isNotEmpty(list.get(index).getRealName())) {
                list.get(index).setRealName("未实名");
            }
            String pinyin = characterParser.getSelling(list.get(index).getRealName());
            // The first pinyin character, uppercased, decides the group: pinyin "zhangsan" gives
            // "Z", while a leading digit such as "1" fails the A-Z test and goes to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            list.set(index, item);
        }
        // The grouping loop below adds a header only the first time a letter appears, so it relies
        // on this sort placing equal letters next to each other.
        Collections.sort(list, pinyinComparator);
        for (int i = 0; i < list.size(); i++) {
            FriendEntity item = list.get(i);
            // Example: sorted letters A, A, B give mList ["A", a1, a2, "B", b1] and scroolToMap
            // {A=0, B=3}, since each header's position is the list size just before it is added.
            if (!scroolToMap.containsKey(item.getSortLetters())) {
                int position = mList.size();
                scroolToMap.put(item.getSortLetters(), position);
                mList.add(item.getSortLetters());
            }
            mList.add(item);
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        try {
            // Both adapters are pointed at the same rebuilt list and both refreshed, so the rows
            // and the sticky headers stay in step.
            multiTypeAdapter.setItems(mList);
            stickyAdapter.setList(mList);
            multiTypeAdapter.notifyDataSetChanged();
            stickyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; each view creation registers once and each
        // destruction unregisters once.
        EventBus.getDefault().unregister(this);
    }

    // 收到好友申请数量变化的事件后更新角标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendMsgEvent msg) {
        // ThreadMode.MAIN delivers the event on the main thread, so setCount can update the badge
        // view directly.
        setCount(msg.getCount());
    }

    private void loadCount() {
        RequestUtil.getInstance().requestGET(getActivity(), "user/getFriendApplyCount", null, true,
                false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            Log.e("result->", result.toString());
                            // optInt yields 0 when "data" is missing or not a number, which hides
                            // the badge.
                            int count = result.optInt("data");
                            setCount(count);
                        } catch (Exception e) {
                            LogUtil.e("Exception->", e.getMessage(), e);
                            count_tv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String message) {
                        count_tv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Worked values: 0 or below hides the badge, 7 shows "7", 150 shows "99+".
     */
    private void setCount(int count) {
        if (count > 0) {
            if (count > 99) {
                count_tv.setText("99+");
            } else {
                count_tv.setText(count + "");
            }
            count_tv.setVisibility(View.VISIBLE);
        } else {
            count_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the friend list; the badge is not requested again here.
        queryData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
