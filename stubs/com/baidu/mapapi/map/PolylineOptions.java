// Stand-in for the Baidu map SDK's PolylineOptions: collects the line's points and look for BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private boolean visible = true;
    private int color;
    private int width = 5;
    private boolean dottedLine;
    private BitmapDescriptor customTexture;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // visible is dropped here, while in the Baidu SDK it decides whether the line shows.
        Polyline polyline = new Polyline();
        polyline.points = new ArrayList<LatLng>(points);
        polyline.color = color;
        polyline.width = width;
        polyline.dottedLine = dottedLine;
        polyline.customTexture = customTexture;
        return polyline;
    }
}
