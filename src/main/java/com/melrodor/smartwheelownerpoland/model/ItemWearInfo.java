/*
 * Wear record for one vehicle with ids, plates, brand, driver, last measure time and an int
 * headFlag, plus a WheelWear list that starts empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ItemWearInfo {
    public String vehicleId;
    public String brandName;
    public String driverName;
    public String lastMeasureTime;
    public int headFlag;
    public String glpn;
    public String lpn;
    public ArrayList<WheelWear> wheelsWear = new ArrayList<>();
}
