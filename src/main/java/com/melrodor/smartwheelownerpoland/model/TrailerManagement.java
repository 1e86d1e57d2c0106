/*
 * Serializable row with position, speed, vid, lpn, bindLpn and three ints: headFlag, accessVehicle
 * and vehicleType.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class TrailerManagement implements Serializable{
    public String lat;
    public String lon;
    public String vid;
    public String lpn;
    public String speed;
    public int headFlag;
    public int accessVehicle;
    public String bindLpn;

    public int vehicleType;
}
