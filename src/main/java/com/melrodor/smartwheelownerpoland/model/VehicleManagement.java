/*
 * Lost, offline, online and total vehicle counts as strings, plus a Vehicle list created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class VehicleManagement {
    public String lostNum;
    public String offlineNum;
    public String onlineNum;
    public String totalNum;
    public ArrayList<Vehicle> vehicleProject = new ArrayList<>();
}
