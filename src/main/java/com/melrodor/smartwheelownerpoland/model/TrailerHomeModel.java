/*
 * Serializable BaseModel subclass whose result holds one TrailerHome.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerHomeModel extends BaseModel implements Serializable {
    public TrailerHome result;
}
