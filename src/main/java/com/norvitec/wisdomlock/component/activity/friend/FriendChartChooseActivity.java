/*
 * Presents the user's contacts as an alphabetical list grouped under letter headers, with a side
 * letter bar for jumping, and returns the chosen contact to the caller. The intent's type extra
 * selects the mode: "1" lets several rows be toggled and returns them in a FriendListBean, while
 * any other value keeps one selection and returns that FriendEntity, both under the "bean" key
 * with RESULT_OK. initView wires the confirm button and side bar, initAdapter builds the
 * multi-type and sticky adapters over the shared mList, and queryData fetches candidates for the
 * intent's id extra. filledData rebuilds mList and the letter map, then notifyAdapter refreshes
 * both adapters.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemChooseFriend;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriendHeader;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.FriendListBean;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.CharacterParser;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PinyinComparator;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**列表模式*/

public class FriendChartChooseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ChooseStickyAdapter stickyAdapter;
    private LinearLayoutManager layoutManager;
    PinyinComparator pinyinComparator;
    CharacterParser characterParser;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Mixed list in which a String is a section header letter and a FriendEntity is a contact row;
     * both adapters read this same list.
     */
    private List<Object> mList = new ArrayList<>();
    ItemChooseFriend itemFriend;
    /**
     * Maps each section letter to the index of its header in mList, so the side bar can scroll
     * straight to that header.
     */
    private Map<String, Integer> scroolToMap = new HashMap();
    private int select;
    SideBar sideBar;
    FriendEntity chooseInfo;
    private String mType;
    private String keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_choose);
        initView();
    }

    private void initView() {
        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.sidrbar);
        sideBar.setLetters(SideBar.allLetters);
        mType=getIntent().getStringExtra("type");
        setTitle("选择联系人");

        setRightBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi mode the chosen state lives on the entities themselves, so the
                // selection is collected by scanning mList and skipping header strings; nothing is
                // returned until at least one contact is chosen.
                if("1".equals(mType)){

                    FriendListBean bean=new FriendListBean();
                    List<FriendEntity> list=new ArrayList<>();
                    for (Object object : mList) {
                        if(object instanceof FriendEntity){
                            FriendEntity item=(FriendEntity)object;
                            if(item.isChoose()){
                                list.add(item);
                            }
                        }
                    }
                    bean.setList(list);
                    if(list.size()>0){
                        Intent intent=new Intent();
                        intent.putExtra("bean",bean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        ToastUtil.ToastMessage("请选择联系人", ToastUtil.WARN);
                    }
                }else{
                    if(chooseInfo!=null){
                        Intent intent=new Intent();
                        intent.putExtra("bean",chooseInfo);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        ToastUtil.ToastMessage("请选择联系人", ToastUtil.WARN);
                    }
                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                LogUtil.e("onTouchingLetter", "onTouchingLetter" + s);
                //该字母首次出现的位置
                try {
                    // A letter with no contacts has no map entry, so unboxing it throws; the catch
                    // logs that and the list does not move.
                    int scroolTo = scroolToMap.get(s);
                    if (scroolTo != -1) {
                        layoutManager.scrollToPositionWithOffset(scroolTo, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initAdapter();
        queryData();
    }

    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        // Registering by class lets the adapter pick the header binder for String items and the
        // contact binder for FriendEntity items.
        multiTypeAdapter .register(String.class, new ItemFriendHeader());
        itemFriend=new ItemChooseFriend(this, mType, new ItemChooseFriend.CallBack() {
            @Override
            public void itemCall(FriendEntity chooseInfo, int position) {
                // Multi mode flips the tapped entity's flag; single mode records the position in
                // the binder and keeps the entity for the confirm button, replacing any earlier
                // choice.
                if("1".equals(mType)){
                    chooseInfo.setChoose(chooseInfo.isChoose()?false:true);
                }else{
                    itemFriend.setSelect(position);
                    FriendChartChooseActivity.this.chooseInfo=chooseInfo;
                }
                notifyAdapter();
            }
            @Override
            public void itemCallLong(FriendEntity chooseInfo, int position) {

            }
        });
        multiTypeAdapter .register(FriendEntity.class, itemFriend);
        stickyAdapter = new ChooseStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        recyclerView.setAdapter(stickyAdapter);
        StickyControl.any()
                .adapter(stickyAdapter)//设置headerItem适配器
                .setRecyclerView(recyclerView)
                .togo();
    }

    /**查询可选联系人列表*/
    private void queryData(){
        // The id extra is sent as keyId; a failed request leaves the list empty and shows no
        // message.
        keyId=getIntent().getStringExtra("id");
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyId);
        RequestUtil.getInstance().requestGET(this, "user/forwardOrAllocateFriendList", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                refreshInfo(data.optString("data"));
            }

            @Override
            public void onWebFailed(String code, String message) {
            }
        });
    }

    /**根据请求结果，处理View 的显示*/
    private void refreshInfo(String info){
        Gson ge= new Gson();
        List<FriendEntity> friendList = ge.fromJson(info, new TypeToken<List<FriendEntity>>() {}.getType());
        // A null or missing data field parses to null, which is shown as no contacts.
        filledData(friendList == null ? new ArrayList<FriendEntity>() : friendList);
    }

    /**
     * Both collections are cleared first, so each load replaces the list rather than appending to
     * it.
     */
    private void filledData( List<FriendEntity> dataList) {
        mList.clear();
        scroolToMap.clear();

        for (int i = 0; i < dataList.size(); i++) {
            FriendEntity tmpData = dataList.get(i);
            // Contacts whose real name fails the non-empty check get a placeholder name, which is
            // then shown and also used to derive their letter.
            if(!StringUtil.isNotEmpty(dataList.get(i).getRealName())){
                dataList.get(i).setRealName("未实名");
            }
            String pinyin = characterParser.getSelling(dataList.get(i).getRealName());
            // The first pinyin character, uppercased, becomes the section letter, and anything
            // outside A to Z goes under "#"; for example pinyin "zhangsan" gives "z", then "Z",
            // which matches.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                tmpData.setSortLetters(sortString.toUpperCase());
            } else {
                tmpData.setSortLetters("#");
            }
            dataList.set(i, tmpData);
        }

        // 根据a-z进行排序源数据
        Collections.sort(dataList, pinyinComparator);

        for (int i = 0; i < dataList.size(); i++) {
            FriendEntity tmpData = dataList.get(i);
            if (!scroolToMap.containsKey(tmpData.getSortLetters())) {
                // The header's index is mList.size() just before the header is added. For example,
                // contacts A1, A2 and B1 give mList [A, A1, A2, B, B1] with A mapped to 0 and B to
                // 3.
                scroolToMap.put(tmpData.getSortLetters(), mList.size());
                mList.add(tmpData.getSortLetters());
            }
            mList.add(tmpData);
        }
        notifyAdapter();
    }


    //刷新数据返回adapter要调用的方法
    private void notifyAdapter() {
        // 更新多类型适配器数据源
        multiTypeAdapter.setItems(mList);
        // 更新粘性条目适配器数据源
        stickyAdapter.setList(mList);

        // Both adapters are refreshed after being handed mList, so header pinning and rows stay in
        // step after each load or selection tap.
        multiTypeAdapter.notifyDataSetChanged();
        stickyAdapter.notifyDataSetChanged();
    }
}
