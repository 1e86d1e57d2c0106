/*
 * BaseModel subclass holding a single OperatingCost as its result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class OperatingCostModel extends BaseModel {

    public OperatingCost result;
}
