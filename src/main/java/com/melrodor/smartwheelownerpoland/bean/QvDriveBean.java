/*
 * Holds aggregate driving and fuel figures for a quick view: fuel added, consumed and reduced, a
 * fuel-to-mileage rate, total mileage, total running time, and two ratios. All eight values are
 * floats that default to 0.0, which matches the sample record. Each is exposed only through a
 * plain getter and setter, with no unit conversion or validation.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class QvDriveBean {

    /**
     * oilAddSum : 0.0
     * oilConsumeVolumeSum : 0.0
     * oilMileageRate : 0.0
     * oilReduceSum : 0.0
     * runMileageSum : 0.0
     * runTimelongSum : 0.0
     * turnOutForWorkRatio : 0.0
     * utilizationRatio : 0.0
     */

    private float oilAddSum;
    private float oilConsumeVolumeSum;
    /**
     * Stored as given. This class does not compute it from the consumption and mileage sums, so it
     * only agrees with them if the supplier keeps them consistent.
     */
    private float oilMileageRate;
    private float oilReduceSum;
    private float runMileageSum;
    private float runTimelongSum;
    /**
     * Both ratios are kept in whatever scale the source supplies; nothing here converts between
     * fractions and percentages.
     */
    private float turnOutForWorkRatio;
    private float utilizationRatio;

    public void setOilAddSum(float oilAddSum) {
        this.oilAddSum = oilAddSum;
    }

    public float getOilAddSum() {
        return oilAddSum;
    }

    public void setOilConsumeVolumeSum(float oilConsumeVolumeSum) {
        this.oilConsumeVolumeSum = oilConsumeVolumeSum;
    }

    public float getOilConsumeVolumeSum() {
        return oilConsumeVolumeSum;
    }

    public void setOilMileageRate(float oilMileageRate) {
        this.oilMileageRate = oilMileageRate;
    }

    public float getOilMileageRate() {
        return oilMileageRate;
    }

    public void setOilReduceSum(float oilReduceSum) {
        this.oilReduceSum = oilReduceSum;
    }

    public float getOilReduceSum() {
        return oilReduceSum;
    }

    public void setRunMileageSum(float runMileageSum) {
        this.runMileageSum = runMileageSum;
    }

    public float getRunMileageSum() {
        return runMileageSum;
    }

    public void setRunTimelongSum(float runTimelongSum) {
        this.runTimelongSum = runTimelongSum;
    }

    public float getRunTimelongSum() {
        return runTimelongSum;
    }

    public void setTurnOutForWorkRatio(float turnOutForWorkRatio) {
        this.turnOutForWorkRatio = turnOutForWorkRatio;
    }

    public float getTurnOutForWorkRatio() {
        return turnOutForWorkRatio;
    }

    public void setUtilizationRatio(float utilizationRatio) {
        this.utilizationRatio = utilizationRatio;
    }

    public float getUtilizationRatio() {
        return utilizationRatio;
    }
}
