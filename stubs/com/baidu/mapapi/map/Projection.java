// Stand-in for the Baidu map SDK's Projection: maps a point to the screen by Web Mercator around the camera centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    static final double TILE_SIZE = 256;

    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public Point toScreenLocation(LatLng point) {
        double worldSize = TILE_SIZE * Math.pow(2, status.zoom);
        double dx = (point.longitude - status.target.longitude) / 360 * worldSize;
        double dy = (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * worldSize;
        return new Point(status.targetScreen.x + (int) Math.round(dx), status.targetScreen.y + (int) Math.round(dy));
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
