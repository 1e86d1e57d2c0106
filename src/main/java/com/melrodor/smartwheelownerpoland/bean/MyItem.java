/*
 * Keeps a marker's values in final fields that only the constructor sets, and the ClusterItem
 * overrides return them as given. To move or retitle a marker, a new item must replace the old
 * one.
 */
package com.melrodor.smartwheelownerpoland.bean;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One vehicle marker for the Google map's cluster manager: its position, title and snippet.
 */
public class MyItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public MyItem(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
