/*
 * Project header for one vehicle holding names, type, status, vehicle brand and model, wheelCount,
 * measure interval, counts and times, all as Strings, so counts need parsing before use.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemDetailBaseInfo {
    public String lastMeasureTime;
    public String projectName;
    public String projectTypeName;
    public String lpn;
    public String vehicleType;
    public String projectId;
    public String vehicleModel;
    public String projectStatus;
    public String wheelCount;
    public String measureInterval;
    public String totalMeasureCount;
    public String vehicleModelName;
    public String createdTime;
    public String vehicleBrand;
}
