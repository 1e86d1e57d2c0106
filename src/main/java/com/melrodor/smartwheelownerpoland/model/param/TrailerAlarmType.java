/*
 * Holds one int per trailer alarm kind and serves as the result payload of TrailerAlarmTypeModel.
 * Any field that is not filled keeps Java's default of 0.
 */
package com.melrodor.smartwheelownerpoland.model.param;

public class TrailerAlarmType {
    public int leakageFast;
    public int leakageSlow;
    public int pressureHigh;
    public int pressureLow;
    public int rapidAcceleration;
    public int suddenSlowdow;
    public int overspeed;
    public int lost;
    public int fallOff;
    public int temperatureHigh;
    public int warningTemperature;
    public int alarmTemperature;
    public int voltageLow;
    public int overturning;
}
