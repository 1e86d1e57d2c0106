/*
 * Same shape as WheelInfo2: lpn, icon and a list of WheelInfo2Son entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelInfoSearch {
    public ArrayList<WheelInfo2Son> wheels = new ArrayList<>();
    public String lpn;
    public String icon;
}
