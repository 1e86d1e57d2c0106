/*
 * Carries one pushed notice entry: a timestamp string, an int notice id, an int message-type code
 * and a title string, each with a plain getter and setter. The field names match the keys of the
 * sample record above. No value is checked or converted.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class PushNoticeBean {
    /**
     * time : 2017-08-18 12:12:50
     * noticeId : 37
     * msgTypes : 2
     * noticeTitle : 第37条内容
     */

    private String time;
    private int noticeId;
    private int msgTypes;
    private String noticeTitle;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setMsgTypes(int msgTypes) {
        this.msgTypes = msgTypes;
    }

    public int getMsgTypes() {
        return msgTypes;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }
}
