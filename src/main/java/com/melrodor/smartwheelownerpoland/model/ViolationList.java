/*
 * Serializable holder of a ViolationListSon list and an int number.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ViolationList implements Serializable {
    public ArrayList<ViolationListSon> details;
    public int number;
}
