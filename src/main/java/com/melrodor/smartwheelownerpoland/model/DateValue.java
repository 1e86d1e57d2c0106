/*
 * Pairs a time string with an int value.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DateValue {
    public String time;
    public int value;
}
