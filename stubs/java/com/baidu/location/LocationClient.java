// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves. There
// is no positioning here: start() reports, once, the location given by the settings
// stub_location_* in res/values/stubs.xml to every registered listener (on the main thread).
package com.baidu.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.lcusky.tswj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Differs from the SDK's client, which locates the device and can repeat at an interval: each
 * start() posts one read of string resources, a stop() before that post runs drops it, and
 * listeners added before it runs still receive it.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = read(context.getResources());
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation read(Resources res) {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeNetWorkLocation;
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        location.latitude = Double.parseDouble(res.getString(R.string.stub_location_latitude));
        location.longitude = Double.parseDouble(res.getString(R.string.stub_location_longitude));
        location.radius = 40;
        location.countryCode = "0";
        location.country = res.getString(R.string.stub_location_country);
        location.province = res.getString(R.string.stub_location_province);
        location.city = res.getString(R.string.stub_location_city);
        location.cityCode = res.getString(R.string.stub_location_city_code);
        location.district = res.getString(R.string.stub_location_district);
        location.street = res.getString(R.string.stub_location_street);
        location.addrStr = location.country + location.province + location.city + location.district
                + location.street;
        location.locationDescribe = res.getString(R.string.stub_location_street);
        return location;
    }
}
