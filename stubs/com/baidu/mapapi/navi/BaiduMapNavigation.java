/* Stand-in for the Baidu Map SDK's BaiduMapNavigation (not served by any registry): the Baidu Map
 * app is never installed, so openBaiduMapNavi throws BaiduMapAppNotSupportNaviException, unless
 * web navigation is allowed: then it opens Baidu's web directions page (an ACTION_VIEW intent)
 * for the driving route between the option's points. */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public final class BaiduMapNavigation {

    private static boolean supportWebNavi;

    private BaiduMapNavigation() {
    }

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (!supportWebNavi) {
            throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
        }
        Uri uri = Uri.parse("https://api.map.baidu.com/direction").buildUpon()
                .appendQueryParameter("origin", place(option.startPoint, option.startName))
                .appendQueryParameter("destination", place(option.endPoint, option.endName))
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("output", "html")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String place(LatLng point, String name) {
        String text = point == null ? "" : "latlng:" + point.latitude + "," + point.longitude;
        return name == null ? text : text + "|name:" + name;
    }
}
