/*
 * BaseModel subtype wrapping one DrumBrakeList result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class DrumBrakeListModel extends BaseModel {
    public DrumBrakeList result;
}
