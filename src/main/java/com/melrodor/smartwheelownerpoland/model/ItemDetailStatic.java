/*
 * Project statistics made of five Mileage series and three String-keyed maps of Alarm, TreadAbnrml
 * and Climb lists, all created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemDetailStatic {
    public ArrayList<Mileage> driveSpeed = new ArrayList<>(); //车速
    public ArrayList<Mileage> road = new ArrayList<>(); //里程
    public ArrayList<Mileage> alttude  = new ArrayList<>(); //高度
    public ArrayList<Mileage> load = new ArrayList<>(); //载重
    public ArrayList<Mileage> oilConsume = new ArrayList<>(); //油耗

    /**
     * Calling get with a key that has no entry returns null, not an empty list, so callers must
     * check for it.
     */
    public HashMap<String,ArrayList<Alarm>> alarmMap = new HashMap<>();
    public Map<String,ArrayList<TreadAbnrml>> treadAbnrmlMap = new HashMap<>();
    public HashMap<String,ArrayList<Climb>> climbMap = new HashMap<>();

}
