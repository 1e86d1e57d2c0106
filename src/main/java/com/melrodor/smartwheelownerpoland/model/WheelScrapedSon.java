/*
 * Monthly count entry carrying month, year and a year total, all as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelScrapedSon {
    public String month;
    public String retireCount;
    public String year;
    public String yearTetireToTal;
}
