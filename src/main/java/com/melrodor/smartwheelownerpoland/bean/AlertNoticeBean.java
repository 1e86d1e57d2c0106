/*
 * Plain record of one notice message with creation and update metadata; its getters and setters
 * store and return values unchanged.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class AlertNoticeBean {

	private String remark;
	/**
	 * Times are kept as strings, and nothing here parses or validates their format.
	 */
	private String createdTime;
	/**
	 * Int fields default to 0 until a setter runs, so here 0 cannot be told apart from a value
	 * that was never set.
	 */
	private int msgId;
	/**
	 * The updating user is a String while createdUser is an int, so comparing the two needs a
	 * conversion.
	 */
	private String updatedUser;
	private int notice;
	private String noticeTime;
	private String updatedTime;
	private int createdUser;
	private int userType;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}

	public void setCreatedUser(int createdUser) {
		this.createdUser = createdUser;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getRemark() {
		return remark;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getUpdatedUser() {
		return updatedUser;
	}

	public int getNotice() {
		return notice;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public int getCreatedUser() {
		return createdUser;
	}

	public int getUserType() {
		return userType;
	}

}
