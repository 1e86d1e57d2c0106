/*
 * BaseModel subclass whose result is a list of Trace records.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TraceModel extends BaseModel {
    public ArrayList<Trace> result;
}
