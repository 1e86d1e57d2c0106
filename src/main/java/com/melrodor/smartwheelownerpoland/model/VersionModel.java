/*
 * BaseModel wrapper whose result is one Version object.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VersionModel extends BaseModel{
    public Version result;
}
