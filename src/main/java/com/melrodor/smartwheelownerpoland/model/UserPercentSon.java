/*
 * One dated utilization value, both kept as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class UserPercentSon {
    public String dsDate;
    public String utilization;
}
