/*
 * BaseModel subclass whose result holds one TracePlayBack, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TracePlayBackModel extends BaseModel {
    public TracePlayBack result;
}
