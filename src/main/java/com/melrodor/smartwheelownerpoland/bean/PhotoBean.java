/*
 * Plain holder of one photo's JSON fields, filled through its setters. Each getter returns the
 * last value set, and an unset field stays 0 for the ids and null for the strings.
 */
package com.melrodor.smartwheelownerpoland.bean;

/**
 * One photo of a notice: {"noticeId":15,"photoId":9,"photoName":"...-notify.jpg","photoPath":"..."}.
 * photoPath is the address the screens load the image from.
 */
public class PhotoBean {
    /**
     * noticeId links the photo to the notice it belongs to, while photoId identifies the photo
     * itself.
     */
    private int noticeId;
    private int photoId;
    private String photoName;
    private String photoPath;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
