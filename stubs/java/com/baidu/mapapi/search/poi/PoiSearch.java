// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry here serves:
// a place search in a city over the places given by the setting stub_poi_places (one
// "city|name|address|latitude|longitude" each, res/values/car.xml). The result comes to the
// listener on the main thread, as the SDK's does.
package com.baidu.mapapi.search.poi;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lcusky.tswj.R;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        Resources res = application().getResources();
        List<PoiInfo> found = new ArrayList<>();
        for (String place : res.getStringArray(R.array.stub_poi_places)) {
            String[] f = place.split("\\|");
            boolean inCity = option.city == null || option.city.isEmpty() || f[0].equals(option.city);
            if (inCity && (f[1].contains(option.keyword) || f[2].contains(option.keyword))) {
                PoiInfo info = new PoiInfo();
                info.setName(f[1]);
                info.setAddress(f[2]);
                info.setLocation(new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4])));
                found.add(info);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(found));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static android.app.Application application() {
        try {
            return (android.app.Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
