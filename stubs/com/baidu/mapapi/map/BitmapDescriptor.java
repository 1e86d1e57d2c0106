// Stand-in for the Baidu map SDK's BitmapDescriptor: keeps the bitmap, view or asset name it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final View view;
    final String assetName;

    BitmapDescriptor(Bitmap bitmap, View view, String assetName) {
        this.bitmap = bitmap;
        this.view = view;
        this.assetName = assetName;
    }
}
