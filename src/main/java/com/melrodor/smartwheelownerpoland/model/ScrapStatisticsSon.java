/*
 * Plain record pairing a year and month with the retireCount and yearTetireToTal strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ScrapStatisticsSon {
    public String year;

    public String month;

    public String retireCount;

    public String yearTetireToTal;
}
