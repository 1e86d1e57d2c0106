/*
 * Carries the name, icon and gender that LoginApi copies from the platform's PlatformDb into
 * onRegister; the setters store any value, null included, unchecked.
 */
package com.melrodor.smartwheelownerpoland.utils.wechat;

/**
 * The signed-in account's user info, as the platform's account data gives it.
 */
public class UserInfo {
    private String userName;
    private String userIcon;
    /**
     * Kept as the string the platform gives.
     */
    private String userGender;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }
}
