/*
 * BaseModel subtype whose result is a single Driver group.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DriverModel extends BaseModel {
    public Driver result;
}
