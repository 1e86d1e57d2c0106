/*
 * Plain pair of beginTime and endTime strings with no ordering check.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Time {
    public String beginTime;

    public String endTime;
}
