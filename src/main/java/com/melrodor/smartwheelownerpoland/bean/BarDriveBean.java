package com.melrodor.smartwheelownerpoland.bean;

/**
 * One day of the group's week of driving: the mileage run and the time run in seconds.
 */
public class BarDriveBean {
    private float runMileage;
    private long runTimelong;

    public float getRunMileage() {
        return runMileage;
    }

    public void setRunMileage(float runMileage) {
        this.runMileage = runMileage;
    }

    public long getRunTimelong() {
        return runTimelong;
    }

    public void setRunTimelong(long runTimelong) {
        this.runTimelong = runTimelong;
    }
}
