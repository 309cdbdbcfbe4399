/*
 * onCreate takes the city from the BDLocation extra and creates a PoiSearch. The search's result
 * listener refills the shown list and the adapter rows in the same order, so a tapped position
 * indexes its PoiInfo. A search with the empty keyword runs at once, and every text change
 * searches again with the trimmed text. Each result arriving later replaces the whole list.
 * Tapping a row posts that PoiInfo and finishes, and onDestroy releases the PoiSearch.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place for the car forms: the places of the city of the location handed in as "bean"
 * (any city while there is no fix yet) that match the search text. The pick is posted as
 * CarAddressEvent and the screen closes.
 */
public class PoiCitySearchActivity extends BaseActivity {
    /**
     * Row i of the adapter shows shown.get(i), and the click handler relies on that match.
     */
    private final List<PoiInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private PoiSearch poiSearch;
    /**
     * Null when no location was passed, and the search is then run with a null city.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_city_search);
        setTitle("选择地址");
        BDLocation location = (BDLocation) getIntent().getSerializableExtra("bean");
        city = location == null ? null : location.getCity();

        ListView listView = findViewById(R.id.poi_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(new CarAddressEvent(shown.get(position)));
            finish();
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(result -> {
            shown.clear();
            adapter.clear();
            // Each row shows the place's name on the first line and its address on the second.
            for (PoiInfo info : result.getAllPoi()) {
                shown.add(info);
                adapter.add(info.getName() + "\n" + info.getAddress());
            }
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
                // Searches on every edit with the trimmed text; for example, "  公园 " searches for
                // "公园".
                search(s.toString().trim());
            }
        });
        // An initial search, so places can be listed before anything is typed.
        search("");
    }

    private void search(String keyword) {
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search instance is created in onCreate, so it is released here when the screen goes
        // away.
        poiSearch.destroy();
    }
}
