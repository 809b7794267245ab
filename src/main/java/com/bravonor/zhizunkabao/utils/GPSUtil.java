/*
 * Opens a driving route to a named destination in an installed map app by firing a view intent
 * with that app's URI scheme. Each public method only builds the scheme URI, passing the
 * destination name, the latitude and longitude, and this package's name as the source. All of them
 * share `startMap`, which launches the URI or shows an install hint.
 */
package com.bravonor.zhizunkabao.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起地图App导航到目的地（坐标为腾讯地图使用的GCJ-02）
 */
public class GPSUtil {

    /**
     * 腾讯地图
     */
    public static void gotoTengxun(Context context, String name, double lat, double lng) {
        // The name is URI-encoded, while the coordinates are appended as plain Double strings,
        // latitude first.
        startMap(context, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName(), "腾讯地图");
    }

    /**
     * 高德地图
     */
    public static void goToNaviActivity(Context context, String name, double lat, double lng) {
        startMap(context, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name)
                + "&dev=0&t=0&sourceApplication=" + context.getPackageName(), "高德地图");
    }

    /**
     * 百度地图
     */
    public static void goToBaiduActivity(Context context, String name, double lat, double lng) {
        // The whole "latlng:…|name:…" value is encoded as one parameter, including the "|"
        // separator. coord_type=gcj02 declares which coordinate system the numbers use.
        startMap(context, "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:" + name)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName(), "百度地图");
    }

    private static void startMap(Context context, String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK is required when the context is not an Activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
}
