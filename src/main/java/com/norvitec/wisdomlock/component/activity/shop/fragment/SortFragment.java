/*
 * Lists the first-level goods categories. onCreateView titles the shared shop-list layout,
 * registers an inline row that shows each GoodsTabBean's name, and posts
 * litemallCatalog/getFirstCategory once with an empty map, filling mList through
 * JsonUtil.replaceList. A tap on a row starts GoodsSearchActivity with the row's position under
 * "select" and the category itself under "bean". Unlike the cart list, nothing reloads the
 * categories until the view is created again.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.shop.GoodsSearchActivity;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类: the goods categories; a tap opens the goods search on that category, as the shop home's
 * category row does.
 */
public class SortFragment extends Fragment {

    /**
     * Handed to the adapter once and refilled in place when the request succeeds.
     */
    private final List<Object> mList = new ArrayList<>();
    /**
     * Set before the request starts, so the success callback finds it.
     */
    private MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        TextView title = view.findViewById(R.id.title_tv);
        title.setText("分类");
        title.setVisibility(View.VISIBLE);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        adapter.register(GoodsTabBean.class, new MultiItemView<GoodsTabBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_shop_row;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, GoodsTabBean data, int position) {
                holder.setText(R.id.name_tv, data.getName());
                // Each bind sets a new listener in place of the one from the row's previous item,
                // so a recycled row opens the category it shows now.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    // position is the one given at bind time. Example: a tap on the third row
                    // sends select = 2.
                    intent.putExtra("select", position);
                    // This putExtra overload needs GoodsTabBean to be Serializable or Parcelable;
                    // the extra carries the whole category.
                    intent.putExtra("bean", data);
                    startActivity(intent);
                });
            }
        });
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        // The request starts inline, after setAdapter, so replaceList finds the adapter already in
        // place when the reply comes.
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCatalog/getFirstCategory", new HashMap<String, Object>(), true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                JsonUtil.replaceList(mList, result.optString("data"), new TypeToken<List<GoodsTabBean>>() {
                }.getType(), adapter);
            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
        return view;
    }
}
