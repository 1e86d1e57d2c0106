/*
 * Response wrapper whose result is an AddMaintain, which has no fields.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AddMaintainModel extends BaseModel {
    public AddMaintain result;
}
