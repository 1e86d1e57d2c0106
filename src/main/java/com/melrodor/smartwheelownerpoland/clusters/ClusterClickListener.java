/*
 * Callback given the tapped map marker and the cluster items it groups.
 */
package com.melrodor.smartwheelownerpoland.clusters;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    public void onClick(Marker marker, List<ClusterItem> clusterItems);
}
