/*
 * Serializable BaseModel subclass holding a MalfunctionDetail list; result stays null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MalFunctionDetailModel extends BaseModel implements Serializable {
    public ArrayList<MalfunctionDetail> result;
}
