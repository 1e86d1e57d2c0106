/*
 * Utilization summary as strings, with a per-day UserPercentSon list created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class UserPercent {
    public ArrayList<UserPercentSon> details = new ArrayList<>();
    public String avgUtilization;
    public String days;
    public String utilization;
    public String vehicleNum;


}
