package com.melrodor.smartwheelownerpoland.bean;

/**
 * One day of the group's week of fuel: the volume consumed and the consumption per hundred km.
 */
public class BarFuelBean {
    private float consumeVolume;
    private float oilMileageRate;

    public float getConsumeVolume() {
        return consumeVolume;
    }

    public void setConsumeVolume(float consumeVolume) {
        this.consumeVolume = consumeVolume;
    }

    public float getOilMileageRate() {
        return oilMileageRate;
    }

    public void setOilMileageRate(float oilMileageRate) {
        this.oilMileageRate = oilMileageRate;
    }
}
