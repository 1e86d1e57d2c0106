/*
 * Flat record that joins a project, its tire and its vehicle with measurement timing and mileage
 * figures. projectStatus and wheelPositionNo are ints; every other field is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireManagement {
    public String lpn;

    public String projectId;

    public String projectName;

    public int projectStatus;

    /**
     * A String here, while Tire, TireInfo and TireItem hold wheelId as an int.
     */
    public String wheelId;

    public String wheelBrand;

    public String wheelModel;

    public String wheelSpecification;

    public String beginTime;

    public String endTime;

    public String lastMeasureTime;

    public String measureInterval;

    public String projectTypeName;

    public String mileageUsedPersent;

    public String calculateMileage;

    public int wheelPositionNo;

    public String vehicleId;

    public String wheelCode;

    public String mileageWearRateTotal;

    public String groupIndex;

    public String createdTime;
}
