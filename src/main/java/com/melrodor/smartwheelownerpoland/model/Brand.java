/*
 * Plain holder of one wheel brand group's figures, with every average kept as a String rather than
 * a number.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Brand {
    /**
     * Numeric-looking values are text, so callers must parse them and handle null or non-numeric
     * input.
     */
    public String  avgTotalRunMileage;
    public String  avgTotalRunTimeLong;
    public String  groupIndex;
    public String  brandCount;
    public String  avgLoad;
    public String  avgMileageUsedPersent;
    public String  avgWheelPatternDepthMin;
    public String  avgOrgnlPatternDepth;
    public String  wheelModel;
    public String  avgPrice;
    public String  avgMileageWearRate;
    public String  wheelBrand;
    public String  avgCpk;
    public String  avgCalulateMileage;
    public String  avgGastight;
    public String  wheelSpecification;
}
