/*
 * Response type that adds no fields beyond those inherited from BaseModel.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WheelCopyModel extends BaseModel {
}
