/*
 * Response wrapper whose result is a list of strings, empty by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelTypeModel extends BaseModel {
    public ArrayList<String> result = new ArrayList<>();
}
