package com.melrodor.smartwheelownerpoland.model;

/**
 * One abnormality type and its count, with a separate En name field.
 */
public class TreadAbnormal {
    public int abnormalCount;
    public String abnormalTypeId;
    public String abnormalTypeName;
    public String abnormalTypeNameEn;
}
