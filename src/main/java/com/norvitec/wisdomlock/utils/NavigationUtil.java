package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts turn-by-turn navigation to a point in the Amap (高德) or Baidu map app; when the app is
 * not installed, says so.
 */
public class NavigationUtil {

    public static void navGaoDe1(Context context, String lat, String lon) {
        open(context, "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2", "请先安装高德地图");
    }

    public static void navBaidu1(Context context, String lat, String lon) {
        open(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:目的地&coord_type=gcj02&mode=driving", "请先安装百度地图");
    }

    private static void open(Context context, String uri, String missing) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.ToastMessage(missing, ToastUtil.WARN);
            return;
        }
        context.startActivity(intent);
    }
}
