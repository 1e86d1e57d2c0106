/*
 * BaseModel subclass whose result lists ReduceFuelMonitor entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ReduceFuelMonitorModel extends BaseModel {

    public ArrayList<ReduceFuelMonitor> result;
}
