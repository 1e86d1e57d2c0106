// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: wraps the given bitmap, view or asset name; renders nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, null, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(null, view, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(null, null, assetName);
    }
}
