/*
 * Holds one notice as received: its id, title, content, type, status and remark, who created and
 * changed it with the matching times, a group id and a list of attached photos. The trailing
 * comments give one sample value per key, and every accessor just stores or returns its field
 * without conversion.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class NoticeDetailBean {
    private String createdName;            //                 "createdName":"管理员",
    /**
     * Both time fields are Strings while the sample values are bare numerals, so ordering by time
     * needs parsing; as text, "9" sorts after "10".
     */
    private String createdTime;            //                 "createdTime":1442037746507,
    private int createdUser;               //                 "createdUser":1,
    /**
     * groupId is the only long here; the user and notice ids are ints, so a value above 2147483647
     * fits groupId but not them.
     */
    private long groupId;                   //                 "groupId":2,
    private String noticeContent;          //                 "noticeContent":"dfdsfsdf",
    private int noticeId;                  //               "noticeId":14,
    private String noticeTitle;            //                "noticeTitle":"sdfsdfsdfdsfds",
    private int noticeType;                //                 "noticeType":0,
    /**
     * Null until setPhotos runs; the setter keeps the given list reference. In the sample each
     * photo element carries its own noticeId, photoId and photoName.
     */
    private List<PhotoBean> photos;        //                "photos":[{"noticeId":15,"photoId":9,"photoName":"60ed4939-8f8e-47f5-9735-7f334f636118-notify.jpg"},{"noticeId":15,"photoId":10,"photoName":"5e0a4677-750c-4eee-b578-0459e56da3b0-notify.jpg"}],
    private String remark;                 //                 "remark":"sdfdsf",
    private int status;                   //                 "status":0,
    /**
     * The upStringd fields form a second name, time and user triple beside the created fields;
     * setting one triple never touches the other.
     */
    private String upStringdName;         //                 "upStringdName":"管理员",
    private String upStringdTime;         //                 "upStringdTime":1442611845206,
    private int upStringdUser;            //                   "upStringdUser":1

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }
    public String getCreatedName() {
        return this.createdName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    public String getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedUser(int createdUser) {
        this.createdUser = createdUser;
    }
    public int getCreatedUser() {
        return this.createdUser;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
    public long getGroupId() {
        return this.groupId;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
    public String getNoticeContent() {
        return this.noticeContent;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
    public int getNoticeId() {
        return this.noticeId;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
    public String getNoticeTitle() {
        return this.noticeTitle;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
    public int getNoticeType() {
        return this.noticeType;
    }

    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
    }
    public List<PhotoBean> getPhotos() {
        return this.photos;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return this.remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return this.status;
    }

    public void setUpStringdName(String upStringdName) {
        this.upStringdName = upStringdName;
    }
    public String getUpStringdName() {
        return this.upStringdName;
    }

    public void setUpStringdTime(String upStringdTime) {
        this.upStringdTime = upStringdTime;
    }
    public String getUpStringdTime() {
        return this.upStringdTime;
    }

    public void setUpStringdUser(int upStringdUser) {
        this.upStringdUser = upStringdUser;
    }
    public int getUpStringdUser() {
        return this.upStringdUser;
    }
}
