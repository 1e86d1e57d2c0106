/*
 * BaseModel wrapper whose UnitAllType result list is created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class UnitAllTypeModel extends BaseModel {
    public ArrayList<UnitAllType> result = new ArrayList<>();
}
