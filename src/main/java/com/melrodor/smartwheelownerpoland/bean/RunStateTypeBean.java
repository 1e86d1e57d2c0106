/*
 * Holds mileage and running-time figures for one run-state type id. The mileage rate arrives as
 * preformatted text with a percent sign, as in the sample "66.30%", so it is kept as a String and
 * the % must be stripped before any numeric parse. Mileage is a double and running time an int.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class RunStateTypeBean {

    /**
     * runstateTypeId : 2
     * runMileageRate : 66.30%
     * runMileage : 10.0
     * runTimelong : 1258
     */

    private int runstateTypeId;
    private String runMileageRate;
    private double runMileage;
    private int runTimelong;

    public void setRunstateTypeId(int runstateTypeId) {
        this.runstateTypeId = runstateTypeId;
    }

    public int getRunstateTypeId() {
        return runstateTypeId;
    }

    public void setRunMileageRate(String runMileageRate) {
        this.runMileageRate = runMileageRate;
    }

    public String getRunMileageRate() {
        return runMileageRate;
    }

    public void setRunMileage(double runMileage) {
        this.runMileage = runMileage;
    }

    public double getRunMileage() {
        return runMileage;
    }

    public void setRunTimelong(int runTimelong) {
        this.runTimelong = runTimelong;
    }

    public int getRunTimelong() {
        return runTimelong;
    }
}
