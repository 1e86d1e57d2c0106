/*
 * One day entry; unlike the parent's string total, mileTotal here is a double.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MileageStatisticsSon {

    public String day;
    public double mileTotal;
}
