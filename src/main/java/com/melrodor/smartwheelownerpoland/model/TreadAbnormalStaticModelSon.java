/*
 * Vehicle-level holder with plate, driver, brand and headFlag plus a TreadAbnormalStatic list,
 * which is null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TreadAbnormalStaticModelSon {
    public String brandName;
    public String driverName;
    public int headFlag;
    public String lpn;
    public String vehicleId;
    public ArrayList<TreadAbnormalStatic> wheelAbnormalList;
}
