/*
 * BaseModel subtype whose FuelChange result list starts empty, not null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FuelChangeModel extends BaseModel {

    public ArrayList<FuelChange> result = new ArrayList<>();

}
