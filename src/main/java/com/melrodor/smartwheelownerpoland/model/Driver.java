/*
 * Driver list for one groupId, where details starts as an empty list.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class Driver {
    public ArrayList<DriverChild> details = new ArrayList<>();
    public String  groupId;
}
