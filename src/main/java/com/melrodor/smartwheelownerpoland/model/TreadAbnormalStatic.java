/*
 * Per-wheel entry pairing project and wheel details with a TreadAbnormal list; that list has no
 * initializer and may be null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TreadAbnormalStatic {
    public String projectId;
    public String projectName;
    public ArrayList<TreadAbnormal> treadAbnormal;
    public String wheelBrand;
    public int wheelId;
    public String wheelModel;
    public int wheelPositionNo;
    public String wheelSpecification;
}
