/*
 * Serializable measurement record; inside this package it shadows java.lang.Thread for every
 * unqualified use.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Thread implements Serializable {
    public String rn;

    public String wheelPatternDepthMin;

    public String wheelPatternWearMax;

    public String wearId;

    public String measureTime;
}
