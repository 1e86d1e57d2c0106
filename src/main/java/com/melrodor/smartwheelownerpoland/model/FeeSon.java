/*
 * Holds the cost total for a single day, with both values as Strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeeSon {
    public String costTotal;
    public String day;
}
