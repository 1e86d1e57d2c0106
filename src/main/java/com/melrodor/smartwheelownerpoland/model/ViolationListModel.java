/*
 * BaseModel wrapper whose result is one ViolationList object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ViolationListModel extends BaseModel {
    public ViolationList result;
}
