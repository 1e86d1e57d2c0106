/*
 * Holds a costTotal as text, plus FeeSon details that give one costTotal per day.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class Fee {
    public String costTotal;
    public ArrayList<FeeSon> details;
}
