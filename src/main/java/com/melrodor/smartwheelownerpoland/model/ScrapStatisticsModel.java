/*
 * BaseModel subclass whose result lists ScrapStatistics entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ScrapStatisticsModel extends BaseModel {

    public ArrayList<ScrapStatistics> result;
}
