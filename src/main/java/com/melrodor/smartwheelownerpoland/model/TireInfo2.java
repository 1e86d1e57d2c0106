/*
 * Serializable vehicle snapshot holding a run flag, gpsTime, driver fields, headFlag and icon,
 * plus the wheels list of per-wheel TireInfo2Son entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TireInfo2 implements Serializable {
    public String isRun;
    public String glpn;
    public String gpsTime;
    public String gvid;


    public String lpn;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public int headFlag;
    public String icon;
    public ArrayList<TireInfo2Son> wheels;
}
