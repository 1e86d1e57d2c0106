/*
 * BaseModel subclass whose result holds one TireReplaceRecordModelSon, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireReplaceRecordModel extends BaseModel {
    public TireReplaceRecordModelSon result;
}
