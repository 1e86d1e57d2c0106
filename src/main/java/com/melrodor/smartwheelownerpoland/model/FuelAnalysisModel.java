/*
 * BaseModel subtype wrapping one FuelAnalysis result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FuelAnalysisModel extends BaseModel {
    public FuelAnalysis result;
}
