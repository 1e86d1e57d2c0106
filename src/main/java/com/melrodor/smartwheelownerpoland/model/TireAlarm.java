package com.melrodor.smartwheelownerpoland.model;

public class TireAlarm {
    /**
     * All three values are strings, including the percentage; parse before computing.
     */
    public String runstateTypeId;

    public String runMileage;

    public String runPercent;
}
