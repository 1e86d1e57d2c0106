/*
 * BaseModel subtype holding a list of FeeTypes entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FeeTypesModel extends BaseModel{
    public ArrayList<FeeTypes> result;
}
