/*
 * Serializable pair of an accident total and a date, both kept as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class Malfunction implements Serializable {
    public String accidentTotal;
    public String dsDate;
}
