/*
 * BaseModel wrapper whose result is one ViolationQueryList object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ViolationQueryListModel extends BaseModel {
    public ViolationQueryList result;
}
