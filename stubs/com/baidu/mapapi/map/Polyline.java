// Stand-in for the Baidu map SDK's Polyline: keeps its points and look.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;
    boolean dottedLine;
    BitmapDescriptor customTexture;

    public List<LatLng> getPoints() {
        return points;
    }
}
