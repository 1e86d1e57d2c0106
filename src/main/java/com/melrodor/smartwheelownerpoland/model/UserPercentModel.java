/*
 * BaseModel wrapper whose result is one UserPercent object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class UserPercentModel extends BaseModel{
    public UserPercent result;
}
