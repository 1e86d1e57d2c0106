/*
 * BaseModel subtype wrapping a single FrameInfo result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FrameInfoModel extends BaseModel {
    public FrameInfo result;
}
