/*
 * Vehicle-level header of lpn, brand, headFlag and driver wrapping the wheelAlarmList of per-wheel
 * TireAbnormalStatic entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireAbnormalStaticModelSon {
    public String lpn;

    public String vehicleId;

    public String brandName;

    public int headFlag;

    public String driverName;

    public ArrayList<TireAbnormalStatic> wheelAlarmList;
}
