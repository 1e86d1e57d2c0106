/*
 * Integer codes for notice kinds: 1 for a company notice, 2 for a system notice, 3 for a push
 * message.
 */
package com.melrodor.smartwheelownerpoland.enumrate;

public class TwNoticeType {
    /**
     * @describe 公司通知
     */
    public static final int TYPE_COMPANY = 1;
    /**
     * @describe 系统通知
     */
    public static final int TYPE_SYSTEM = 2;
    /**
     * @describe 推送消息
     */
    public static final int TYPE_PUSHMSG = 3;

}
