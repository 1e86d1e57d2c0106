/*
 * Flat set of tyre and wheel details, all strings: install time, brand, model, specification, load
 * and speed ranks, RFID, code, rim type, reference price and five original pattern depths numbered
 * 1 to 5, plus vehicle, plate and project fields. Numeric values such as depths and price stay as
 * text, so callers must parse them before doing arithmetic.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MoreMsg {
    public String wheelInstallTime;
    public String wheelTyreless;
    public String innerNo;
    public String vehicleId;
    public String wheelPositionNo;
    public String referPrice;
    public String wheelOrgnlPatternDepth4;
    public String wheelModel;
    public String lastMeasureTime;
    public String projectCreatedTime;
    public String wheelOrgnlPatternDepth3;
    public String roadHolding;
    public String wheeId;
    public String rimType;
    public String lpn;
    public String wheelBrand;
    public String wheelSpeedRank;
    public String wheelOrgnlPatternDepth2;
    public String drainage;
    public String wheelCode;
    public String wheelOrgnlPatternDepth1;
    public String wheelOrgnlPatternDepth5;
    public String wheelSpecification;
    public String wheelLoadIndex;
    public String wheelRfid;
    public String projectName;
}
