/*
 * Login result with the same three fields as UserModel: permission, token and UserInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

public class WechatLogin{
    public int permission;
    public String token;
    public UserInfo userInfo;
}
