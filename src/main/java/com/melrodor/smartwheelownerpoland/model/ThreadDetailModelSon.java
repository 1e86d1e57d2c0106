/*
 * Vehicle-level header of lpn, brand, driver and headFlag wrapping the wheelDepthList of per-wheel
 * ThreadDetail entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ThreadDetailModelSon {
    public String lpn;

    public String vehicleId;

    public String brandName;

    public int headFlag;

    public String driverName;

    public ArrayList<ThreadDetail> wheelDepthList;
}
