/*
 * Serializable per-wheel reading: id and position are ints, while temperature, pressure and status
 * are strings.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class WheelInfo implements Serializable {
    public int wheelId;
    public String wheelTemperature;
    public String warningStatus;
    public int wheelPositionNo;
    public String wheelPressure;
    public String wheelStatus;
}
