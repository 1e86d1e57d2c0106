/*
 * Pairs an lpn and icon with a list of WheelInfo2Son entries, empty by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelInfo2 {
    public ArrayList<WheelInfo2Son> wheels = new ArrayList<>();
    public String lpn;
    public String icon;
}
