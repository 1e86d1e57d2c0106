/*
 * Response wrapper that adds no fields to BaseModel.
 */
package com.melrodor.smartwheelownerpoland.model;

public class ApplyAccountModel extends BaseModel {
}
