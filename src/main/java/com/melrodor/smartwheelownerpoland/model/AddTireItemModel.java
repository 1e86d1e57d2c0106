/*
 * Response wrapper whose result is a single string, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AddTireItemModel extends BaseModel {
    public String result;
}
