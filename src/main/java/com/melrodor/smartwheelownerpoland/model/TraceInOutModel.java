/*
 * BaseModel subclass whose result is a list of TraceInOut records.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TraceInOutModel extends BaseModel {
    public ArrayList<TraceInOut> result;
}
