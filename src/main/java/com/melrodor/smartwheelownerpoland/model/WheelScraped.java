/*
 * Yearly group holding year and total strings with WheelScrapedSon details; the details list
 * starts null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelScraped {
    public String year;
    public String retireTotal;
    public ArrayList<WheelScrapedSon> details;
}
