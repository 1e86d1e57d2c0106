/*
 * BaseModel subclass whose TrailerAlarm result list starts empty instead of null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TrailerAlarmModel extends BaseModel {
    public ArrayList<TrailerAlarm> result=new ArrayList<>();
}
