/*
 * Serializable detail record for one tire: vehicle ids, code, brand, model, specification, sensor
 * and pattern-depth values, plus lists of alarms, replacements, tread anomalies and measurements.
 * Only vid, vehicleId, wheelId and wheelPositionNo are ints; every other scalar field is a string.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TireInfo implements Serializable {
    public int vid;
    public int vehicleId;

    public String lastWheelPatternTime;
    public String lastWheelPatternDepth = "";
    //基字段
    public int wheelId=-1;
    public int wheelPositionNo;
    public String wheelCode;
    public String wheelBrand;
    public String wheelModel;
    public String wheelSpecification;
    public String wheelOrgnlMileage;
    public String wheelLayerRank;
    public String wheelSensorId;
    public String wheelPatternDepthMin;
    public String wheelInstallTime;
    public String wheelTyreless;
    public String wheelLoadIndex;
    public String mileageWearRateTotal;
    public String remark;
    public String createdTime;
    public String createdUser;
    public String updatedUser;
    public String updatedTime;
    public String warningStatusNum;
    /**
     * Like lastWheelPatternDepth, these two depth fields start non-null as empty strings.
     */
    public String wheelOrgnlPatternDepth = "";
    public String wheelPatternDepth ="";
    public String wheelRFID;
    public String wheelSensorType;
    public String wheelSensorManuf;
    public String sensorInstallTime;
    public String gpsTime;
    public String wheelSpeedRank;
    public String projectId;

    public ArrayList<TireAlarm> wheelAlarms;
    public ArrayList<ReplaceRecord> wheelReplaces;
    public ArrayList<TreadAbnormal> treadAbnormals;
    /**
     * Thread here is this package's measurement class, which is Serializable.
     */
    public ArrayList<Thread> threadDetails;


}
