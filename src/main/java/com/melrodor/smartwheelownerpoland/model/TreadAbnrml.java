/*
 * One tread abnormality entry held as four strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TreadAbnrml {
    public String groupIndex;//磨损区域
    public String wheelBrand;
    public String stateType;
    public String runMileage;

    /**
     * Sets only stateType and runMileage; groupIndex and wheelBrand stay null until assigned.
     */
    public TreadAbnrml(String stateType, String runMileage) {
        this.stateType = stateType;
        this.runMileage = runMileage;
    }
}
