/*
 * Holds a token string and an isPass flag that defaults to false.
 */
package com.melrodor.smartwheelownerpoland.model;

public class RefreshToken {
    public String token;
    public boolean isPass;
}
