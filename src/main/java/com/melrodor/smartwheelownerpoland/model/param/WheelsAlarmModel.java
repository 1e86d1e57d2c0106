/*
 * Holds a response that extends BaseModel, and its result list of WheelsAlarm starts empty rather
 * than null.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.melrodor.smartwheelownerpoland.model.BaseModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarm;

import java.util.ArrayList;

public class WheelsAlarmModel extends BaseModel {
    public ArrayList<WheelsAlarm> result = new ArrayList<>();
}
