/*
 * Response wrapper carrying one WheelDetail record, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelDetailModel extends BaseModel {
    public WheelDetail result;
}
