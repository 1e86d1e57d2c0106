/*
 * Holds a number string and a ViolationQueryListSon list created empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ViolationQueryList {
    public String number;
    public ArrayList<ViolationQueryListSon> details =new ArrayList<>();
}
