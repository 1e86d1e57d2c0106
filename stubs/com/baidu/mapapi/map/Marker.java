// Stand-in for the Baidu map SDK's Marker: keeps its position, icon, title, rotation and info window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    String title;
    float rotate;
    InfoWindow infoWindow;

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores the point; unlike the Baidu SDK, nothing on a map moves.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void updateInfoWindowPosition(LatLng position) {
        if (infoWindow != null) {
            infoWindow = new InfoWindow(infoWindow.view, position, infoWindow.yOffset);
        }
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        if (map != null) {
            map.showInfoWindow(window);
        }
    }
}
