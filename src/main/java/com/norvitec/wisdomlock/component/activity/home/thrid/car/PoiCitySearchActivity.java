package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place for the car forms among the places of the location handed in as "bean" (the
 * place itself and the named places there; none while there is no fix yet), narrowed by the
 * search text. The pick is posted as CarAddressEvent and the screen closes.
 */
public class PoiCitySearchActivity extends BaseActivity {
    private final List<PoiInfo> places = new ArrayList<>();
    private final List<PoiInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_city_search);
        setTitle("选择地址");
        BDLocation location = (BDLocation) getIntent().getSerializableExtra("bean");
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            places.add(place(location.getLocationDescribe(), location.getAddrStr(), latLng));
            for (Poi poi : location.getPoiList()) {
                places.add(place(poi.getName(), location.getAddrStr() + poi.getName(), latLng));
            }
        }
        ListView listView = findViewById(R.id.poi_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(new CarAddressEvent(shown.get(position)));
            finish();
        });
        EditText searchEt = findViewById(R.id.search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        search("");
    }

    private static PoiInfo place(String name, String address, LatLng location) {
        PoiInfo info = new PoiInfo();
        info.setName(name);
        info.setAddress(address);
        info.setLocation(location);
        return info;
    }

    private void search(String keyword) {
        shown.clear();
        adapter.clear();
        for (PoiInfo info : places) {
            if (info.getName().contains(keyword) || info.getAddress().contains(keyword)) {
                shown.add(info);
                adapter.add(info.getName() + "\n" + info.getAddress());
            }
        }
    }
}
