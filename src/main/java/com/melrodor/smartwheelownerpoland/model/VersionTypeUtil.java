/*
 * One mutable static int shared process-wide, starting at 22; any reassignment is seen by every
 * reader.
 */
package com.melrodor.smartwheelownerpoland.model;

public class VersionTypeUtil {
     public static int versionType=22;
}
