/*
 * BaseModel subclass carrying one Speed object in result, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class SpeedModel extends BaseModel {
    public Speed result;
}
