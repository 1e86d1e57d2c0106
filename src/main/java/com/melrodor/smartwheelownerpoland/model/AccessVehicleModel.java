/*
 * Response wrapper whose result is a list of AccessVehicle entries, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class AccessVehicleModel extends BaseModel {
    public ArrayList<AccessVehicle> result;
}
