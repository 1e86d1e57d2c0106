/*
 * Holds lat and lon as text, and its only constructor takes both values.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Latlon{
    public String lat;
    public String lon;

    public Latlon(String lat,String lon){
        super();
        this.lat = lat;
        this.lon = lon;
    }
}
