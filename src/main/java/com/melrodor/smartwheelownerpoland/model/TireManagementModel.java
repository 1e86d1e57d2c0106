/*
 * BaseModel subclass whose result is a list of TireManagement records.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireManagementModel extends BaseModel {
    public ArrayList<TireManagement> result;
}
