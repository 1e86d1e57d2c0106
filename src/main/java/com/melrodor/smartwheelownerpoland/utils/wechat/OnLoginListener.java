package com.melrodor.smartwheelownerpoland.utils.wechat;

import java.util.HashMap;

/**
 * The screen's side of a third-party sign-in.
 */
public interface OnLoginListener {

    /**
     * The platform signed the user in and gave the user's data (for WeChat: unionid, nickname,
     * ...). Return true to go on to onRegister with the account's user info.
     */
    boolean onLogin(String platform, HashMap<String, Object> res);

    /**
     * Registration with the signed-in account's user info; true when done.
     */
    boolean onRegister(UserInfo info);
}
