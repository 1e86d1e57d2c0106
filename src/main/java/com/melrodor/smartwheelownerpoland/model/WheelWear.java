/*
 * Wear figures for one wheel: brand, model, minimum depth and wear-rate strings, with the id and
 * position held as ints.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelWear {
    public String wheelBrand;
    public String projectId;
    public String groupIndex;
    public String wheelPatternDepthMin;
    public String mileageWearRateTotal;
    public int wheelId;
    public String projectName;
    public String wheelModel;
    public String wheelSpecification;
    public int wheelPositionNo;
}
