/*
 * Top-level menu entry with separate icons for normal and selected states, and a child list
 * initialised empty rather than null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class Menu {
    public String code;
    public String name;
    public String iconPath;
    public String iconPathSelect;
    public String moduleFlag;
    public ArrayList<MenuChild> childs=new ArrayList<MenuChild>();
}
