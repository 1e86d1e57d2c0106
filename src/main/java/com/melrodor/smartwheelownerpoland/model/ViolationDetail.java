/*
 * Violation details for one plate and driver, with error code and message strings and a
 * ViolationDetailSon list.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ViolationDetail {
    public ArrayList<ViolationDetailSon> details;
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String errorCode;
    public String errorMsg;
    public String lpn;
}
