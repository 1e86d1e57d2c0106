/*
 * Vehicle-level header fields wrapping wheelReverseList, the per-wheel TireReplaceRecord entries,
 * laid out like the other Son classes.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TireReplaceRecordModelSon {
    public String lpn;

    public String vehicleId;

    public String brandName;

    public int headFlag;

    public String driverName;

    public ArrayList<TireReplaceRecord> wheelReverseList;
}
