/*
 * Per-brand tire figures for one project, with the same sixteen average and descriptive fields as
 * Brand plus projectId and projectName.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemDetailTire {
    /**
     * The two types share no parent, so a field added to one is not added to the other.
     */
    public String projectId;
    public String projectName;
    public String wheelModel;
    public String groupIndex;
    public String avgLoad;
    public String avgCalulateMileage;
    public String avgTotalRunTimeLong;
    public String avgMileageUsedPersent;
    public String brandCount;
    public String avgMileageWearRate;
    public String avgOrgnlPatternDepth;
    public String avgPrice;
    public String avgGastight;
    public String avgCpk;
    public String wheelBrand;
    public String avgTotalRunMileage;
    public String wheelSpecification;
    public String avgWheelPatternDepthMin;
}
