/*
 * Pairs a vehicle id with a plate number, both kept as strings.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class TrailerBean {

    /**
     * vid : 9741
     * lpn : B30254
     */

    public String vid;
    public String lpn;
}
