package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * One company notice of the notice list, named as NoticeDetailBean's fields; isRead is 0 while
 * unread. Passed to the detail and update screens in an intent, so it is Serializable.
 */
public class NoticeCompanyBean implements Serializable {
    private int noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String createdName;
    private String createdTime;
    private int isRead;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
