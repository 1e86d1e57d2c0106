package com.melrodor.smartwheelownerpoland.utils.wechat;

import cn.sharesdk.framework.Platform;

/**
 * Helpers for the ShareSDK platforms.
 */
public class Tool {

    /**
     * False for the platforms that only share and cannot sign a user in (moments, favourites,
     * messages, e-mail).
     */
    public static boolean canGetUserInfo(Platform platform) {
        String name = platform.getName();
        return !("WechatMoments".equals(name) || "WechatFavorite".equals(name)
                || "ShortMessage".equals(name) || "Email".equals(name));
    }
}
