/*
 * Serializable BaseModel subclass whose result is a list of TireTestHome summaries.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TireTestHomeModel extends BaseModel implements Serializable {
    public ArrayList<TireTestHome> result;
}
