/*
 * Serializable count of abnormalities for one type, with its id and two name strings.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TreadAbnormal implements Serializable {
    public int abnormalCount;
    public String abnormalTypeId;
    public String abnormalTypeName;
    public String abnormalTypeNameEn;
}
