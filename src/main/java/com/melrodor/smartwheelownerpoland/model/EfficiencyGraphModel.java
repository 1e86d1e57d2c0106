/*
 * BaseModel subtype holding a list of EfficiencyGraph points, which is null by default.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class EfficiencyGraphModel extends BaseModel {
    public ArrayList<EfficiencyGraph> result;
}
