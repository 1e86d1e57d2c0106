/*
 * BaseModel wrapper whose result is one ViolationDetail object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ViolationDetailModel extends BaseModel {
    public ViolationDetail result;
}
