/*
 * Flat record of one wheel's details, with every field held as a String, including numeric-looking
 * values such as depths, mileage and position.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelDetail {
    public String sensorInstallTime;
    public String wheelBrand;
    public String lastWheelPatternTime;
    public String wheelId;
    public String wheelSpecification;
    public String wheelModel;
    public String wheelRfid;
    public String wheelInstallTime;
    public String currentDepth;
    public String barcode;
    /**
     * Five numbered original-depth fields, declared in the order 5, 4, 1, 3, 2, plus an unnumbered
     * one at the end; all are strings, so callers must parse them before doing arithmetic.
     */
    public String wheelOrgnlPatternDepth5;
    public String wheelOrgnlPatternDepth4;
    public String wheelOrgnlPatternDepth1;
    public String wheelOrgnlPatternDepth3;
    public String wheelOrgnlPatternDepth2;
    public String warningStatus;
    public String rimType;
    public String lpn;
    public String wheelCode;
    public String icon;
    public String mileageUsedPersent;
    public String runMileage;
    public String wheelSensorId;
    public String wheelTyreless;
    public String wheelPositionNo;
    public String runTimeLong;
    public String wheelAbrasion;
    public String wheelSensorType;
    public String wheelSpeedRank;
    public String wheelLoadIndex;
    public String wheelOrgnlPatternDepth;
}
