/*
 * Flat record for one wheel and its barcode: tire identity and specs, sensor details, readings
 * such as pressure and temperature, tread depths, mileage and the owning vehicle. Only vid,
 * wheelId and wheelPositionNo are ints, defaulting to 0. Every other field is a string left null
 * when absent, so numeric readings need parsing.
 */
package com.melrodor.smartwheelownerpoland.model;

public class BarcodeInfo {
    public String barcode;
    public String currentDepth;
    public String gpsTime;
    public String lastWheelPatternDepth;
    public String lastWheelPatternTime;
    public String lpn;
    public String mileageUsedPersent;
    public String rimType;
    public String runMileage;
    public String runTimelong;
    public String sensorInstallTime;
    public int vid;
    public String warningStatus;
    public String warningTimeLong;
    public String wheelAbrasion;
    public String wheelBrand;
    public String wheelCode;
    public int wheelId;
    public String wheelInstallTime;
    public String wheelLayerRank;
    public String wheelLoadIndex;
    public String wheelModel;
    public String wheelOrgnlPatternDepth;
    public int wheelPositionNo;
    public String wheelPressure;
    public String wheelSensorId;
    public String wheelSensorType;
    public String wheelRfid;
    public String wheelSpecification;
    public String wheelSpeedRank;
    public String wheelTemperature;
    public String wheelTyreless;
}
