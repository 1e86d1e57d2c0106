/*
 * One project list row holding ids, names, wheel details and the last measure time as text, with
 * projectStatus as an int.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemManagement {
    public String lpn;
    public String projectId;
    public String vehicleId;
    public String projectName;
    public String wheelModel;
    public String lastMeasureTime;
    public String avgMileageWearRate;
    public String brand;
    public String wheelSpecification;
    public String wheelBrand;
    /**
     * projectStatus is an int here but a String in ItemDetailBaseInfo and ItemTireDetailInfo.
     */
    public int projectStatus;
    public String createdTime;
}
