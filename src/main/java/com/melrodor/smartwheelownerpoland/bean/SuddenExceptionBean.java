package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * One sudden exception record (type, handling status, driver, vehicle, fleet and time); passed
 * to the detail screen in an intent, so it is Serializable.
 */
public class SuddenExceptionBean implements Serializable {
    public String sudType;
    public String sudStatus;
    public String driver;
    public String vin;
    public String fleet;
    public String time;
}
