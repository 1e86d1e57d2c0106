/*
 * Extends BaseModel with one MaintainDetail result, left null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MaintainDetailModel extends BaseModel {
    public MaintainDetail result;
}
