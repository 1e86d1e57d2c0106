/*
 * BaseModel subtype whose result is a UserModel.
 */
package com.melrodor.smartwheelownerpoland.model;

public class LoginModel extends BaseModel{
    public UserModel result;
}
