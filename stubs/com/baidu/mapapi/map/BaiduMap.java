// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, info window and camera the code gives it; draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    /**
     * These listeners are kept but never called here, whereas the Baidu map calls them when a
     * marker is tapped.
     */
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<OnMarkerClickListener>();
    private final int[] padding = new int[4];
    private MapStatus mapStatus = new MapStatus(new com.baidu.mapapi.model.LatLng(0, 0), 12);
    private InfoWindow infoWindow;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map has no tiles to load: the callback runs once, from the main looper. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        if (overlay instanceof Marker && ((Marker) overlay).infoWindow != null) {
            showInfoWindow(((Marker) overlay).infoWindow);
        }
        return overlay;
    }

    /** The overlays on the map, in the order they were added (read-back for the host and tests). */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus, mapView.getWidth() - padding[0] - padding[2],
                mapView.getHeight() - padding[1] - padding[3]);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The change is applied at once, while the Baidu SDK animates the camera over time.
        // getMapStatus right after this call already gives the end state.
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        mapStatus.targetScreen.set(mapView.getWidth() / 2, mapView.getHeight() / 2);
        return mapStatus;
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }
}
