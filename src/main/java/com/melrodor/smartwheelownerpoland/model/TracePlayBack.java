/*
 * Serializable bundle of playback, trailer and fuel lists; every element type must also be
 * Serializable.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TracePlayBack implements Serializable {
    public ArrayList<PlayBack> playbacks;

    public ArrayList<Trailer> trailer;

    public ArrayList<TraceFuel> fuels;
}
