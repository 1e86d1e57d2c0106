/*
 * BaseModel subtype with a Fee result and its own separate costTotal field.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeeModel extends BaseModel{
    public String costTotal;
    public Fee result;
}
