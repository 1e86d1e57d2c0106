/*
 * Holds a mileage total string plus a list of per-day MileageStatisticsSon entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MileageStatistics {
    public String mileTodayTotal;
    public ArrayList<MileageStatisticsSon> details;
}
