/*
 * Fee type whose id is a boxed Long, so it may be null.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeeTypes {
    public Long feeTypeId;
    public String feeTypeName;
}
