/*
 * A titled warning with integer status and value fields.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Warn {
    public int status;
    public String title;
    public int value;
}
