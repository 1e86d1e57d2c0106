/*
 * Row of a vehicle listing with state, fuel, position name, mileage and task figures, every field
 * a string, so numeric sorting or comparison requires parsing first.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VehicleList {
    public String acc;
    public String atl;
    public String fuel;//车辆燃油
    public String gpsTime;//gps定位时间
    public String isLoad;//Y表示载货，U表示未载货
    public String locationName;
    public String lpn;
    public String mileTotal;
    public String remark;
    public String speed;//车辆速度km/h
    public String taskCompleted;
    public String taskVehicleCount;
    public String timeTotal;
    /**
     * Vehicle id is a string here, unlike the int vehicleId in VehicleEvent.
     */
    public String vid;

}
