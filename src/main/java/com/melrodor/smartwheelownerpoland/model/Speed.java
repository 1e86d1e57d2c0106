/*
 * Plain string record of tire series, top speed, load index, speed rank and tubeless.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Speed {

    public String tireSeries;

    public String topSpeed;

    public String wheelLoadIndex;

    public String wheelSpeedRank;

    public String tubeless;
}
