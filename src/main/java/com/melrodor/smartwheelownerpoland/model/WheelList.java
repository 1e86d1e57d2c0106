/*
 * Groups WheelListSon details with int totals; the details list starts null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelList {
    public int wheelSum;
    public int type;
    public ArrayList<WheelListSon> details;
    public int typeSum;
}
