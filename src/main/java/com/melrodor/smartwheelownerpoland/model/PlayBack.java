/*
 * Serializable point record: GPS time, lat, lon, alt, dir, speed, state, alarm, fuel, several
 * mileage values and created and updated user and time fields, all strings, so numeric use
 * requires parsing first.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

/**
 * 轨迹回放model
 */
public class PlayBack implements Serializable {

    public String createdUser;
    public String remark;
    public String glpn;
    public String gpsTime;
    public String updatedUser;
    public String createdTime;
    public String dir;
    public String gvid;
    public String state;
    public String speed;
    public String mile;
    public String vehiclePlantNo;
    public String alarm;
    public String stopTime;
    public String fuel;
    public String lon;
    public String updatedTime;
    public String lat;
    public String acc;
    public String currentMile;
    public String alt;
    public String mileTotal;
}
