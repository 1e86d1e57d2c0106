/*
 * Response wrapper listing WheelsAlarmPie slices, empty by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelsAlarmPieModel extends BaseModel {
    public ArrayList<WheelsAlarmPie> result = new ArrayList<>();
}
