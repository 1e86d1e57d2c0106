/*
 * BaseModel subclass whose result list of strings starts empty instead of null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class SpecificationModel extends BaseModel {
    public ArrayList<String> result=new ArrayList<>();
}
