/*
 * Exposes two permission name strings, for cloud-to-device and push messages, as constants.
 */
package com.melrodor.smartwheelownerpoland;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melrodor.smartwheelowner.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.melrodor.smartwheelowner.permission.JPUSH_MESSAGE";
  }
}
