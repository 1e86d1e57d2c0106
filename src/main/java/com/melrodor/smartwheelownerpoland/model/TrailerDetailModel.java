/*
 * BaseModel subclass whose result holds one TrailerDetail, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TrailerDetailModel extends BaseModel {
    public TrailerDetail result;
}
