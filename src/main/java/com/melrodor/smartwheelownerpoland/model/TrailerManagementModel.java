/*
 * Response wrapper on BaseModel whose result list of TrailerManagement is created empty, not left
 * null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TrailerManagementModel extends BaseModel{
    public ArrayList<TrailerManagement> result =new ArrayList<>();
}
