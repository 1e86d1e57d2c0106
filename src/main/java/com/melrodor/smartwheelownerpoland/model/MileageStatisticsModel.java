/*
 * BaseModel subclass carrying one MileageStatistics object in its result field.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MileageStatisticsModel extends BaseModel {

    public MileageStatistics result;
}
