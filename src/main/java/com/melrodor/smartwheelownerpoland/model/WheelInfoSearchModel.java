/*
 * Response wrapper carrying a single WheelInfoSearch result, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelInfoSearchModel extends BaseModel {
    public WheelInfoSearch result;
}
