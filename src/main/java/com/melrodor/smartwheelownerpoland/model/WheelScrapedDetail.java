/*
 * Flat record of one wheel's retirement data: driver contact, install and retire times, reason,
 * mileage figures and position, all held as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelScrapedDetail {
    public String driverName;
    public String vid;
    public String wheelId;
    public String driverPhone;
    public String wheelCode;
    public String wheelRetireTime;
    public String lpn;
    public String standardMileage;
    public String wheelOrgnlMileage;
    public String warningStatus;
    public String wheelRetireReason;
    public String wheelInstallTime;
    /**
     * Spelled runTimelong here, unlike runTimeLong in WheelDetail; the two are distinct names.
     */
    public String runTimelong;
    public String wheelPositionNo;
    public String wheelBrand;
    public String icon;
    public String mileageUsedPersent;
    public String runMileage;
}
