/*
 * BaseModel subclass whose result is a list of TraceInfo records.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TraceInfoModel extends BaseModel {
    public ArrayList<TraceInfo> result;
}
