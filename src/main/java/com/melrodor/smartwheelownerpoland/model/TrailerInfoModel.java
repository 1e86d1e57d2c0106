/*
 * Serializable BaseModel subclass whose result holds one TrailerInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerInfoModel extends BaseModel implements Serializable {
    public TrailerInfo result;
}
