/*
 * Serializable vehicle reference with id, plate, coordinates as strings and an int headFlag.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class VehicleNumber implements Serializable {
    public int headFlag;
    public String id;
    public String lat;
    public String lon;
    public String lpn;

    public VehicleNumber(String lpn) {
        this.lpn = lpn;
    }
    /**
     * Needed explicitly because declaring the lpn constructor removes Java's implicit no-argument
     * constructor; all fields stay at their defaults.
     */
    public VehicleNumber(){}
}
