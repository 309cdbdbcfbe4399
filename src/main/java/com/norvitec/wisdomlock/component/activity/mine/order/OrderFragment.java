/*
 * newInstance stores showType in the arguments. Each onResume posts it to litemallOrder/list and
 * puts the orders into mList, which the adapter shows as item_shop_row rows. Each row shows the
 * shop name, the state label from STATES and the actual price. Orders in states 2 to 4 show a
 * refund action that passes the order as "bean" to RefundActivity. Because the load sits in
 * onResume, the list is current again after returning from the refund.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.component.activity.shop.RefundActivity;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders in one state (litemallOrder/list, showType: 0 all, 1 unpaid, 2 to ship, 3 to
 * receive, 4 to review, 5 after-sale). A paid order (2 to 4) offers "申请退款", which opens the
 * refund for it; the list loads again when the page comes back.
 */
public class OrderFragment extends Fragment {

    /**
     * The index is both the showType and an order's state. For example, 2 is "待发货".
     * MyOrderActivity uses the same array for its title.
     */
    static final String[] STATES = {"全部订单", "待付款", "待发货", "待收货", "待评价", "售后"};

    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter adapter;

    /**
     * Keeping showType in the arguments lets it survive fragment recreation. onResume relies on
     * those arguments being present.
     */
    public static Fragment newInstance(int showType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("showType", showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        adapter.register(OrderBean.class, new MultiItemView<OrderBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_shop_row;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, OrderBean data, int position) {
                holder.setText(R.id.name_tv, data.getShopName());
                // getState() indexes STATES directly. For example, state 3 reads "待收货  ¥" followed
                // by the price as formatted by ToolUtil.getDown2String.
                holder.setText(R.id.info_tv, STATES[data.getState()] + "  ¥" + ToolUtil.getDown2String(data.getActualPrice()));
                // States 2, 3 and 4 count as paid. 0, 1 (unpaid) and 5 (after-sale) do not.
                boolean paid = data.getState() >= 2 && data.getState() <= 4;
                // Visibility is set both ways on every bind, so a recycled row never keeps the
                // refund action of another order.
                holder.getView(R.id.action_tv).setVisibility(paid ? View.VISIBLE : View.GONE);
                holder.setText(R.id.action_tv, "申请退款");
                // The listener is attached on every row, but GONE views get no taps, so only paid
                // orders can open a refund.
                holder.setOnClickListener(R.id.action_tv, v -> {
                    Intent intent = new Intent(getActivity(), RefundActivity.class);
                    intent.putExtra("bean", data);
                    startActivity(intent);
                });
            }
        });
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        // getArguments() is only filled when the fragment is made through newInstance.
        map.put("showType", getArguments().getInt("showType"));
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallOrder/list", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                JsonUtil.replaceList(mList, result.optString("data"), new TypeToken<List<OrderBean>>() {
                }.getType(), adapter);
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }
}
