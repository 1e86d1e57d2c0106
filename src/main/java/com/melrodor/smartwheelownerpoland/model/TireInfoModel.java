/*
 * BaseModel subclass whose result holds one TireInfo2, not a TireInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireInfoModel extends BaseModel {
    public TireInfo2 result;
}
