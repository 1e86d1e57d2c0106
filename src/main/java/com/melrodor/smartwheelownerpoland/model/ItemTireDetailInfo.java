/*
 * Detail record for one tire in a project, covering position, code, brand, model, spec, wear and
 * depth figures, mileage, cpk, and the begin, end, created and last measure times, every one as a
 * String.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ItemTireDetailInfo {
    public String groupIndex;
    public String projectName;
    public String lpn;
    public String wheelSpecification;
    public String mileageWearRateTotal;
    public String projectTypeName;
    public String wheelPatternWearMax;
    public String measureInterval;
    public String wheelModel;
    public String wheelPositionNo;
    public String totalRunMileag;
    /**
     * beginTime and endTime are text, so any range comparison needs parsing first.
     */
    public String beginTime;
    public String endTime;
    public String wheelCode;
    public String wheelPatternDepthMin;
    public String projectId;
    public String lastMeasureTime;
    public String mileageUsedPersent;
    public String projectStatus;
    public String calculateMileage;
    public String createdTime;
    public String wheelBrand;
    public String wheelOrgnlPatternDepth;
    public String cpk;
}
