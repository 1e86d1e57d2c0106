/*
 * Response wrapper listing WheelsAlarmMonth entries, empty by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelsAlarmMonthModel extends BaseModel {
    public ArrayList<WheelsAlarmMonth> result = new ArrayList<>();
}
