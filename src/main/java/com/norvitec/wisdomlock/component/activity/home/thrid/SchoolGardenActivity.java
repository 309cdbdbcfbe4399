/*
 * onCreate reads the key from the intent, registers a row binder for SchoolGardenBean and wires
 * 发布. The list is filled only in onResume, so it loads when the screen is first shown and again
 * each time CreateGradenActivity returns. open starts that screen with the key, and with the
 * tapped post under "gardenbean" when editing. loadData requests gardenPlot/getGardenPlot by keyId
 * and replaces the contents of mList, which the adapter holds by reference.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 班级园地: the posts of the school key passed as "bean". "发布" opens CreateGradenActivity for a
 * new post, a tap on a post opens it there for editing; the list reloads on return.
 */
public class SchoolGardenActivity extends BaseActivity {

    RecyclerView rv;
    /**
     * The key from the intent; its id scopes every load, and open forwards it to the editor.
     */
    KeyUsedEntity keyUsedEntity;
    MultiTypeAdapter adapter;
    /**
     * Passed to the adapter by setItems, so loadData refills it in place instead of swapping
     * lists.
     */
    List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_garden);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("班级园地");
        setRightBtn("发布", v -> open(null));
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(SchoolGardenBean.class, new MultiItemView<SchoolGardenBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_school_garden;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, SchoolGardenBean data, int position) {
                // A post whose isTopping is "1" shows "[置顶] " before its title; any other value
                // shows the title alone.
                holder.setText(R.id.title_tv, ("1".equals(data.getIsTopping()) ? "[置顶] " : "") + data.getTitle());
                holder.setText(R.id.content_tv, data.getContent());
                // The listener is set again on every bind, so a recycled row always opens the post
                // it currently shows.
                holder.getView(R.id.root_view).setOnClickListener(v -> open(data));
            }
        });
        adapter.setItems(mList);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, picks up posts created or edited in
        // CreateGradenActivity.
        loadData();
    }

    private void open(SchoolGardenBean garden) {
        Intent intent = new Intent(this, CreateGradenActivity.class);
        intent.putExtra("bean", keyUsedEntity);
        // A null post means a new one, so the intent carries only the key.
        if (garden != null) {
            intent.putExtra("gardenbean", garden);
        }
        startActivity(intent);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "gardenPlot/getGardenPlot", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                JsonUtil.replaceList(mList, json.optString("data"), new TypeToken<List<SchoolGardenBean>>() {
                }.getType(), adapter);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // On failure the previous list stays on screen.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
