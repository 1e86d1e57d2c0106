/*
 * Flat listing row for one tire on a vehicle; wheelPosition is a string here, not an int.
 */
package com.melrodor.smartwheelownerpoland.model;

public class TireItem {


    public String lpn;

    public String wheelPosition;
    public int headFlag;
    public int wheelId;

    public String wheelCode;

    public String wheelBrand;

    public String wheelModel;

    public String wheelSpecification;

}
