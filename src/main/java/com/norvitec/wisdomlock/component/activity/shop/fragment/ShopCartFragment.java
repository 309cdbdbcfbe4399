/*
 * Shows the cart. onCreateView titles the shared shop-list layout, registers an inline row that
 * prints each GoodsObject's name and a price-and-quantity line, registers this fragment on the
 * default EventBus, and loads the cart. A RefreshCartEvent posted while the view exists runs load
 * again on the main thread. load posts with no parameters and lets JsonUtil.replaceList put the
 * parsed goods into mList, the same list the adapter holds. Registration happens in onCreateView
 * and unregistration in onDestroyView, so the subscription follows the view's lifetime, not the
 * fragment's.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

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
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: the goods in the user's cart (litemallCart/getAllCartList), loaded again on
 * RefreshCartEvent.
 */
public class ShopCartFragment extends Fragment {

    /**
     * Handed to the adapter once and refilled in place by each load.
     */
    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        TextView title = view.findViewById(R.id.title_tv);
        title.setText("购物车");
        // The shared layout's title is made visible here; GoodsFragment leaves it as the layout
        // has it.
        title.setVisibility(View.VISIBLE);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        adapter.register(GoodsObject.class, new MultiItemView<GoodsObject>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_shop_row;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, GoodsObject data, int position) {
                holder.setText(R.id.name_tv, data.getName());
                // Shows the unit price and the count, not a total. Example: for a number of 3 the
                // line is "¥", then ToolUtil.getDown2String of the price, then " x3".
                holder.setText(R.id.info_tv, "¥" + ToolUtil.getDown2String(data.getPrice()) + " x" + data.getNumber());
            }
        });
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        // Registered only after the adapter exists, because an event calls load, and load's
        // callback uses adapter. EventBus throws on a second register of the same subscriber, so
        // the unregister in onDestroyView must run before onCreateView can run again.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    /**
     * MAIN mode runs load, and the adapter update that follows it, on the UI thread, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCartEvent event) {
        load();
    }

    private void load() {
        // Passes null for the parameters, so the request adds no fields of its own.
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/getAllCartList", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // replaceList gets the shared list, the raw "data" string, the element type and
                // the adapter, so refilling and notifying are both left to it.
                JsonUtil.replaceList(mList, result.optString("data"), new TypeToken<List<GoodsObject>>() {
                }.getType(), adapter);
            }

            // On failure the cart keeps whatever it showed before.
            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose view and adapter are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
