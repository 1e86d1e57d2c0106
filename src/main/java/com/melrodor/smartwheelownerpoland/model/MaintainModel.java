/*
 * Extends BaseModel with a Maintain list initialised empty, so it is non-null until reassigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MaintainModel extends BaseModel {
    public ArrayList<Maintain> result=new ArrayList<Maintain>();
}
