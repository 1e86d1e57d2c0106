/*
 * One project summary with timing, userName and status strings; wheelOfType starts as an empty
 * Brand list, so callers can add to it without a null check.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireTestHome {

    public String projectId;
    public String projectName;
    public String projectTypeName;
    public String remark;
    public String createdTime;
    public String updatedTime;
    public String measureInterval;
    public String lastMeasureTime;
    public String vehicleId;
    public String userName;
    public String projectStatus;
    public ArrayList<Brand> wheelOfType=new ArrayList<>();
}
