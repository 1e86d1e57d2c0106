/*
 * BaseModel subclass whose result is a plain int, zero by default.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MsgCountModel extends BaseModel {

    public int result;
}
