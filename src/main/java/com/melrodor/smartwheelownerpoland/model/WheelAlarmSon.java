/*
 * One alarm detail entry, pairing a type string with a miles string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelAlarmSon {
    public String type;
    public String miles;
}
