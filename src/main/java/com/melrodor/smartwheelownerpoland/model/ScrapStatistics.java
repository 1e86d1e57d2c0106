/*
 * Per-year retire count as a string plus a list of ScrapStatisticsSon details.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ScrapStatistics {

    public String year;
    public String retireCount;
    public ArrayList<ScrapStatisticsSon> details;
}
