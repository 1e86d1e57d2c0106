/*
 * Per-tire statistics for one projectId and wheelId, made of five Mileage series, one Alarm list
 * and a String-keyed Climb map, all created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemTireStatic {
    public String projectId;
    public String wheelId;
    public ArrayList<Mileage> driveSpeed = new ArrayList<>(); //车速
    public ArrayList<Alarm> alarm = new ArrayList<>(); //告警
    public ArrayList<Mileage> road = new ArrayList<>(); //里程
    public ArrayList<Mileage> alttude = new ArrayList<>(); //高度
    public ArrayList<Mileage> load  = new ArrayList<>(); //载重
    public ArrayList<Mileage> gastight= new ArrayList<>(); //气密
    /**
     * Calling get with a missing key returns null rather than an empty list.
     */
    public HashMap<String,ArrayList<Climb>> climbMap = new HashMap<>();

}
