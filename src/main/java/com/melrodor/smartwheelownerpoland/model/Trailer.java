/*
 * Serializable trailer position at gpsTime with bindLpn and int position and accessVehicle values.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Trailer implements Serializable {
    public String gpsTime;
    public String lon;
    public String lat;
    public String bindLpn;
    public int position;
    public int accessVehicle;
}
