/*
 * Vehicle statistics for a project: five Mileage series and a Climb map, created empty, plus
 * projectId, vehicleId and avgOilConsume text left null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemVehicleManagementDetail {
    public ArrayList<Mileage> driveSpeed = new ArrayList<>(); //车速
    public ArrayList<Mileage> road = new ArrayList<>(); //路面
    public ArrayList<Mileage> alttude = new ArrayList<>(); //高度
    public ArrayList<Mileage> load = new ArrayList<>(); //载重
    public ArrayList<Mileage> oilConsume = new ArrayList<>(); //油耗
    public HashMap<String,ArrayList<Climb>> climbMap = new HashMap<>();

    public String projectId;
    public String vehicleId;
    /**
     * avgOilConsume is text and needs parsing before any arithmetic.
     */
    public String avgOilConsume;

}
