// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: route planning is not available; opening a route throws.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        throw new UnsupportedOperationException("Baidu route planning is not available");
    }

    public static void finish(Context context) {
    }
}
