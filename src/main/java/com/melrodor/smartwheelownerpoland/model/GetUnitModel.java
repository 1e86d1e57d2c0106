/*
 * BaseModel subtype whose result is a single plain String.
 */
package com.melrodor.smartwheelownerpoland.model;

public class GetUnitModel extends BaseModel {
    public String result;
}
