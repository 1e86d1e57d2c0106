/*
 * Holds an int headFlag together with a wheelModel string.
 */
package com.melrodor.smartwheelownerpoland.model;

public class GetVehicleModel {
    public int headFlag;
    public String wheelModel;
}
