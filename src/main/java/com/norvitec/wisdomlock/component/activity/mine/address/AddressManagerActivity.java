/*
 * Fetches the address list once in onCreate into mList, which the adapter shows with
 * item_shop_row. Each row shows the name and phone, then the full address. When "isChoose" is set,
 * the bound click listener posts ChooseAddressEvent with the tapped address and closes the screen.
 * Otherwise the rows get no listener.
 */
package com.norvitec.wisdomlock.component.activity.mine.address;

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
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's delivery addresses (litemallAddress/getAddressList). Opened with the extra
 * "isChoose", a tap on an address posts ChooseAddressEvent with it and closes the screen.
 */
public class AddressManagerActivity extends BaseActivity {

    /**
     * This is the adapter's item list. It is final so the list handed to setItems stays the one
     * the request fills.
     */
    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        setTitle("收货地址");
        // Read once and kept final, because every row's click listener captures it.
        final boolean isChoose = getIntent().getBooleanExtra("isChoose", false);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(AddressObject.class, new MultiItemView<AddressObject>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_shop_row;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, AddressObject data, int position) {
                // Name and phone are joined with two spaces; the four address parts are joined
                // with no separator between them.
                holder.setText(R.id.name_tv, data.getName() + "  " + data.getTel());
                holder.setText(R.id.info_tv, data.getProvince() + data.getCity() + data.getCounty() + data.getAddressDetail());
                // In choose mode each bind attaches a listener for that row's data. Otherwise the
                // listener is set to null.
                holder.itemView.setOnClickListener(isChoose ? (View.OnClickListener) v -> {
                    // The event carries the AddressObject itself, and the screen closes straight
                    // after posting it.
                    EventBus.getDefault().post(new ChooseAddressEvent(data));
                    finish();
                } : null);
            }
        });
        adapter.setItems(mList);
        rv.setAdapter(adapter);
        // Sent with no parameters and only in onCreate, so the list does not reload when the
        // screen is returned to.
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAddress/getAddressList", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                JsonUtil.replaceList(mList, result.optString("data"), new TypeToken<List<AddressObject>>() {
                }.getType(), adapter);
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }
}
