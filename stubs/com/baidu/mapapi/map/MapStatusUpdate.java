// Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change (new centre, zoom, or bounds to fit).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status after this change, for a map of the given size in pixels (the size less the padding). */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds == null) {
            float z = zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)) : current.zoom;
            return new MapStatus(target, z);
        }
        float z = current.zoom;
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double spanY = Projection.mercatorY(bounds.southwest.latitude) - Projection.mercatorY(bounds.northeast.latitude);
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            double fitX = spanX > 0 ? log2(width / (Projection.TILE_SIZE * spanX)) : MAX_ZOOM;
            double fitY = spanY > 0 ? log2(height / (Projection.TILE_SIZE * spanY)) : MAX_ZOOM;
            z = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(fitX, fitY)));
        }
        return new MapStatus(bounds.getCenter(), z);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
