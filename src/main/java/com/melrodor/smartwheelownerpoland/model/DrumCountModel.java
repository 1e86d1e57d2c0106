/*
 * BaseModel subtype wrapping one DrumCount result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DrumCountModel extends BaseModel {
    public DrumCount result;
}
