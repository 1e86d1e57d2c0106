/*
 * BaseModel subtype whose CarNumber result list starts empty rather than null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class CarNumberModel extends BaseModel {
    public ArrayList<CarNumber> result = new ArrayList<>();
}
