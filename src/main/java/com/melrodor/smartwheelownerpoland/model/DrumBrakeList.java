/*
 * Vehicle list with overall alarmCount and totalCount, where vehicleList defaults to null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class DrumBrakeList {
    public ArrayList<DrumBrakeListSon> vehicleList;
    public int alarmCount;
    public int totalCount;
}
