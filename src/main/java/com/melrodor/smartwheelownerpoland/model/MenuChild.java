/*
 * Second-level menu entry that adds a page path but has no selected icon.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MenuChild {
    public String code;
    public String name;
    public String iconPath;
    public String moduleFlag;
    public String pagePath;
}
