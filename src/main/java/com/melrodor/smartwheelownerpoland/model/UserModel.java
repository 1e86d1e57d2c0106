/*
 * Login result holding an int permission, a token string and the nested UserInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

public class UserModel{
    public int permission;
    public String token;
    public UserInfo userInfo;
}
