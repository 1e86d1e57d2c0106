/*
 * Subclass of BaseModel that adds no fields or behavior of its own.
 */
package com.melrodor.smartwheelownerpoland.model;

public class SetUnitModel extends BaseModel {
}
