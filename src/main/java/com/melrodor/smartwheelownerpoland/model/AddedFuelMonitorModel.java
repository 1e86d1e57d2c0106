/*
 * Response wrapper whose result list starts empty, so it is non-null unless overwritten.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class AddedFuelMonitorModel extends BaseModel {
    public ArrayList<AddedFuelMonitor> result = new ArrayList<>();
}
