/*
 * BaseModel subclass holding one RefreshToken as its result, null until set.
 */
package com.melrodor.smartwheelownerpoland.model;

public class RefreshTokenModel extends BaseModel {
    public RefreshToken result;
}
