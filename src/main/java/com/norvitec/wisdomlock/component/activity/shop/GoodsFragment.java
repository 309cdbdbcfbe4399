/*
 * Builds a list of goods. onCreateView sets up a RecyclerView whose MultiTypeAdapter draws each
 * GoodsObject through ItemMainGoods, then calls load, which posts one fixed page request and
 * refills mList with the parsed goods. The adapter holds mList by reference, so load changes that
 * same list in place and then calls notifyDataSetChanged rather than handing the adapter a new
 * list. The row callbacks send a tap to GoodsDetailActivity and the add-to-cart button to
 * ShopMainFragment.add, both with the hosting activity.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMainFragment;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods page of a two-page shop screen: the shop's goods (litemallGoods/list); a tap opens
 * the good, its button adds it to the cart.
 */
public class GoodsFragment extends Fragment {

    /**
     * Given to the adapter in onCreateView and refilled by load; it is final so the reference the
     * adapter holds stays valid across loads.
     */
    private final List<Object> mList = new ArrayList<>();
    /**
     * Created in onCreateView. The success callback in load uses it, so load must run only after
     * it is set.
     */
    private MultiTypeAdapter adapter;

    /**
     * The type is stored in the arguments under "type"; nothing in this class reads it back.
     */
    public static Fragment newInstance(int type) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        // GoodsObject is the only registered item class, and load puts nothing else into mList.
        adapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {
            @Override
            public void call(GoodsObject bean, int position) {
                GoodsDetailActivity.startAction(getActivity(), bean);
            }

            @Override
            public void addCart(GoodsObject bean, int position) {
                ShopMainFragment.add(getActivity(), bean);
            }
        }));
        // The adapter gets the shared list before setAdapter, so the first layout sees it still
        // empty; each load later fills this same list.
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        // The request starts each time the view is created, so rebuilding the view reloads the
        // first page.
        load();
        return view;
    }

    private void load() {
        Map<String, Object> map = new HashMap<>();
        // A fixed first page of 20 items, sent as string values; this fragment asks for no further
        // pages.
        map.put("page", "1");
        map.put("pageSize", "20");
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallGoods/list", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // The "data" field is parsed as a string into a BaseListBean. A null bean or null
                // data leaves the list empty after the clear below.
                BaseListBean<GoodsObject> bean = JsonUtil.parseJsonToBean1(result.optString("data"),
                        new TypeToken<BaseListBean<GoodsObject>>() {
                        }.getType());
                // Clearing first makes a reply replace the list instead of adding to it, even when
                // the reply holds no goods.
                mList.clear();
                if (bean != null && bean.getData() != null) {
                    mList.addAll(bean.getData());
                }
                // A full refresh, because the whole list was replaced in place.
                adapter.notifyDataSetChanged();
            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }
}
