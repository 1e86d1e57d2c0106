/*
 * Serializable pair of an int vehicleId and its vehiclePlantNo text.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class CarNumber implements Serializable {
    public int vehicleId;
    public String vehiclePlantNo;
}
