/*
 * Anything placed in a map cluster: supplies its coordinates and its VehicleRollCall record.
 */
package com.melrodor.smartwheelownerpoland.clusters;

import com.amap.api.maps.model.LatLng;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;

public interface ClusterItem {
    public LatLng getPosition();
    public VehicleRollCall getVehicleRollCall();
}
