/*
 * Serializable snapshot of one vehicle's position, speed, driver and per-wheel data.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleLocation implements Serializable {
    public String acc;
    public String atl;
    public String fuel;
    public String gpsTime;
    public String gpsStatus;
    /**
     * headFlag is a String here while Vehicle and VehicleItem declare it as int, so values cannot
     * be copied across without conversion.
     */
    public String headFlag;
    public String latitude;
    public String longitude;
    public String travelFinalSpeed;
    public String vehicleBrandIcon;
    public String vehicleDriverName;
    public String vehicleDriverPhone;
    public String vehicleLocation;
    public int vehicleId;
    public String vehiclePlantNo;
    public String wheelGpsTime;
    /**
     * Created empty; serializing this object also serializes the list, which succeeds only if
     * every WheelInfo it holds is Serializable.
     */
    public ArrayList<WheelInfo> wheels = new ArrayList<>();
}
