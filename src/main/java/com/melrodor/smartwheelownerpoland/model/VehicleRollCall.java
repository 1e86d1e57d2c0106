/*
 * Vehicle roll-call entry that also acts as a map cluster item: the clustering library asks it for
 * a position, built fresh on each call from the lat and lon strings, and for a title taken from
 * the plate number. Everything else is plain serializable data about status, driver, group and
 * audit fields.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class VehicleRollCall implements Serializable, ClusterItem {
    public String acc;
    public int accessVehicle;
    public String alarm;
    public int alarmCount;
    public String gvid;
    public String lat;
    public String lon;
    public String alt;
    public String dir;
    public String gpsTime;
    public String fuel;
    public String fuel1;
    public String fuel2;
    public String speed;
    public String state;
    public String glpn;
    public String gpsStatus;
    public String trailerStatus;
    public String vehiclePlantNo;
    public String locateStatusNum;
    public String accStatusNum;
    public String mile;
    public String icon;
    public int iconType;
    public int vehicleId;
    public int vehicleType;//车辆类型
    public int headFlag;
    public String updatedUser;
    public String updatedTime;
    public String brandName;
    public String createdUser;
    public String createdTime;
    public String remark;
    public String groupId;
    public String groupName;
    public String driverName;
    public String driverPhone;

    @Override
    public LatLng getPosition() {
        // Parses on every call and stores nothing; null lat or lon throws NullPointerException and
        // non-numeric text throws NumberFormatException, so both must be valid numbers before
        // clustering runs. For example, "52.23" and "21.01" yield LatLng(52.23, 21.01).
        return new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
    }

    @Override
    public String getTitle() {
        // The plate number serves as the marker title; null if never set.
        return vehiclePlantNo;
    }

    @Override
    public String getSnippet() {
        // Always null, so cluster markers carry no snippet text.
        return null;
    }
}
