/*
 * Holds freeze-related warning figures for seven categories: high and low humidity, high and low
 * temperature, low voltage, fault, and normal. Each category has a float value and an int count
 * with a Sum suffix, each read and written through its own getter and setter with no checks. Unset
 * values read as 0.0 and 0.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class WarnFreezeBean {

    /**
     * All float fields come first and the int Sum fields follow, while the accessors below use
     * another order, so look members up by name rather than by position.
     */
    private float humidityHigh;
    private float normalFreeze;
    private float temperatureLow;
    private float fault;
    private float voltageLow;
    private float humidityLow;
    private float temperatureHigh;
    /**
     * No count is tied to its float partner: setting faultSum leaves fault unchanged, and the same
     * holds for the other six pairs.
     */
    private int faultSum;
    private int humidityHighSum;
    private int normalFreezeSum;
    private int temperatureLowSum;
    private int voltageLowSum;
    private int humidityLowSum;
    private int temperatureHighSum;

    public float getHumidityHigh() {
        return humidityHigh;
    }

    public void setHumidityHigh(float humidityHigh) {
        this.humidityHigh = humidityHigh;
    }

    public int getTemperatureLowSum() {
        return temperatureLowSum;
    }

    public void setTemperatureLowSum(int temperatureLowSum) {
        this.temperatureLowSum = temperatureLowSum;
    }

    public int getVoltageLowSum() {
        return voltageLowSum;
    }

    public void setVoltageLowSum(int voltageLowSum) {
        this.voltageLowSum = voltageLowSum;
    }

    public float getNormalFreeze() {
        return normalFreeze;
    }

    public void setNormalFreeze(float normalFreeze) {
        this.normalFreeze = normalFreeze;
    }

    public float getTemperatureLow() {
        return temperatureLow;
    }

    public void setTemperatureLow(float temperatureLow) {
        this.temperatureLow = temperatureLow;
    }

    public float getFault() {
        return fault;
    }

    public void setFault(float fault) {
        this.fault = fault;
    }

    public int getHumidityHighSum() {
        return humidityHighSum;
    }

    public void setHumidityHighSum(int humidityHighSum) {
        this.humidityHighSum = humidityHighSum;
    }

    public int getNormalFreezeSum() {
        return normalFreezeSum;
    }

    public void setNormalFreezeSum(int normalFreezeSum) {
        this.normalFreezeSum = normalFreezeSum;
    }

    public float getVoltageLow() {
        return voltageLow;
    }

    public void setVoltageLow(float voltageLow) {
        this.voltageLow = voltageLow;
    }

    public float getHumidityLow() {
        return humidityLow;
    }

    public void setHumidityLow(float humidityLow) {
        this.humidityLow = humidityLow;
    }

    public int getTemperatureHighSum() {
        return temperatureHighSum;
    }

    public void setTemperatureHighSum(int temperatureHighSum) {
        this.temperatureHighSum = temperatureHighSum;
    }

    public int getHumidityLowSum() {
        return humidityLowSum;
    }

    public void setHumidityLowSum(int humidityLowSum) {
        this.humidityLowSum = humidityLowSum;
    }

    public float getTemperatureHigh() {
        return temperatureHigh;
    }

    public void setTemperatureHigh(float temperatureHigh) {
        this.temperatureHigh = temperatureHigh;
    }

    public int getFaultSum() {
        return faultSum;
    }

    public void setFaultSum(int faultSum) {
        this.faultSum = faultSum;
    }

}
