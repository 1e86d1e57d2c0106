/*
 * Lists the two login modes, by phone and by username.
 */
package com.melrodor.smartwheelownerpoland.enumrate;

public enum LoginMode {
    MODE_PHONE,
    MODE_USERNAME
}
