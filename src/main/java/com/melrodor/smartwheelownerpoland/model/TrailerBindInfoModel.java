/*
 * Serializable BaseModel subclass whose result holds one TrailerBindInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerBindInfoModel extends BaseModel implements Serializable {
    public TrailerBindInfo result;
}
