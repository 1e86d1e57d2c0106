/*
 * Response wrapper whose result is a list of plain strings, empty by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelBrandModel extends BaseModel {
    public ArrayList<String> result = new ArrayList<>();
}
