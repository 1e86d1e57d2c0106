/*
 * Serializable string triple; TireInfo serializes lists of it, so it must stay Serializable.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TireAlarm implements Serializable {
    public String runstateTypeId;

    public String runMileage;

    public String runPercent;
}
