/*
 * Alarm summary that pairs int counts and ratio strings with a list of detail entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelAlarm {
    public int tpmsNumber;
    public String numberRatio;
    public int warningNumber;
    public String avgWheel;

    /**
     * Starts as an empty list, not null.
     */
    public ArrayList<WheelAlarmSon> details = new ArrayList<>();
}
