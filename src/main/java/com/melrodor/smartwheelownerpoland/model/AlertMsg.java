/*
 * Mutable bean for one alert message in a list; private fields are exposed through plain getters
 * and setters that store and return values unchanged. The coded fields use the numeric legends
 * written beside them, but readFlag keeps its 1/2 codes as a String. Here notices is a list of
 * strings, whereas AlertMsgDetail uses AlertNoticeBean objects. getNotices returns the stored list
 * itself, so edits made through it change this object.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.List;

public class AlertMsg{

  /**
   * 报警所属组队名称
   */
  private String groupName;


  /**
   * Times are plain strings; nothing here enforces or parses a format.
   */
  private String createdTime   ;  //创建时间
  private String createdUser   ;  //创建用户
  /**
   * A new instance holds 0, which matches neither listed code.
   */
  private int    dealStatus;  //处理状态(1:待处理,2:已处理)
  private String dealTime     ;  //处理时间
  private String driverName    ;  //驾驶员名称
  private String driverPhone   ;  //驾驶员手机号
  /**
   * Kept as text, so any arithmetic on it needs parsing first; it is null when not supplied.
   */
  private String expectMileage ;  //预计剩余里程
  private String expireDays    ;  //已到期天数
  private String lpn           ;  //车牌号码
  private String msgContent    ;  //报警消息内容
  private String msgContentJson;;//报警消息JSON
  /**
   * Primitive int, so a missing id and an id of 0 both read as 0.
   */
  private int msgId;  //报警ID
  /**
   * Defaults to 0, which is not among the listed types.
   */
  private int msgType;  //报警类型(1:气压过高,2:气压过低,3:温度过高,4:行驶里程报警,5:漏气检测,6:无胎检测,7:快速掉气,8:剩余胎纹预警,9:总剩余胎纹预警,10:剩余安全期,11:终端离线,12:胎纹历史计算,13:设备故障,14:例行保养,15:安全驾驶,16车辆异常,95:预防操作规格,97:轮胎安装建议,99:三包服务)
  /**
   * Defaults to 0, outside the listed range of 1 to 4.
   */
  private int noticeStatus;  //推送状态(1:待推送,2:推送中,3:推送成功,4:推送失败)
  private List<String> notices;  //推送列表
  private String orgManagerName; //归属经理姓名
  private String orgManagerPhone; //归属经理手机号
  /**
   * Defaults to 0, which is neither no nor yes in the listed codes.
   */
  private int overTimeFlag;  //超时标记(1:否,2:是)
  private String projectId;  //项目ID
  private String rankId;  //车队ID
  private String rankName; //车队名称
  /**
   * Stored as a String, so compare it with "1" or "2", not with the numbers 1 or 2.
   */
  private String readFlag;  //阅读标记(1:否,2:是)
  private String relatedId;  //相关ID
  private String remark     ;  //备注
  /**
   * Unlike the other codes, the default 0 already reads as invalid, so an instance whose status
   * was never set looks invalid.
   */
  private int    status;  //状态(1:有效,0:无效)
  private String totalRunMileage ;  //累计行驶
  private String updatedTime;    //更新时间
  private String updatedUser;    //更新者
  /**
   * Primitive int: a missing vehicle id cannot be told apart from 0.
   */
  private int vehicleId;  //车辆ID
  private int wheelId;  //车轮ID
  private int wheelPosition;  //车轮位置

  /**
   * Leaves every field at its default, which is null for objects and 0 for ints.
   */
  public AlertMsg() {

  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getMsgContentJson() {
    return msgContentJson;
  }

  /**
   * Stores the raw JSON text as given; nothing in this class parses or checks it.
   */
  public void setMsgContentJson(String msgContentJson) {
    this.msgContentJson = msgContentJson;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }
  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedUser(String createdUser) {
    this.createdUser = createdUser;
  }
  public String getCreatedUser() {
    return createdUser;
  }

  public void setDealStatus(int dealStatus) {
    this.dealStatus = dealStatus;
  }
  public int getDealStatus() {
    return dealStatus;
  }

  public void setDealTime(String dealTime) {
    this.dealTime = dealTime;
  }
  public String getDealTime() {
    return dealTime;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }
  public String getDriverName() {
    return driverName;
  }

  public void setDriverPhone(String driverPhone) {
    this.driverPhone = driverPhone;
  }
  public String getDriverPhone() {
    return driverPhone;
  }

  public void setExpectMileage(String expectMileage) {
    this.expectMileage = expectMileage;
  }
  public String getExpectMileage() {
    return expectMileage;
  }

  public void setExpireDays(String expireDays) {
    this.expireDays = expireDays;
  }
  public String getExpireDays() {
    return expireDays;
  }

  public void setLpn(String lpn) {
    this.lpn = lpn;
  }
  public String getLpn() {
    return lpn;
  }

  public void setMsgContent(String msgContent) {
    this.msgContent = msgContent;
  }
  public String getMsgContent() {
    return msgContent;
  }

  public void setMsgId(int msgId) {
    this.msgId = msgId;
  }
  public int getMsgId() {
    return msgId;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }
  public int getMsgType() {
    return msgType;
  }

  public void setNoticeStatus(int noticeStatus) {
    this.noticeStatus = noticeStatus;
  }
  public int getNoticeStatus() {
    return noticeStatus;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list show through getNotices.
   */
  public void setNotices(List<String> notices) {
    this.notices = notices;
  }
  public List<String> getNotices() {
    return notices;
  }

  public void setOrgManagerName(String orgManagerName) {
    this.orgManagerName = orgManagerName;
  }
  public String getOrgManagerName() {
    return orgManagerName;
  }

  public void setOrgManagerPhone(String orgManagerPhone) {
    this.orgManagerPhone = orgManagerPhone;
  }
  public String getOrgManagerPhone() {
    return orgManagerPhone;
  }

  public void setOverTimeFlag(int overTimeFlag) {
    this.overTimeFlag = overTimeFlag;
  }
  public int getOverTimeFlag() {
    return overTimeFlag;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }
  public String getProjectId() {
    return projectId;
  }

  public void setRankId(String rankId) {
    this.rankId = rankId;
  }
  public String getRankId() {
    return rankId;
  }

  public void setReadFlag(String readFlag) {
    this.readFlag = readFlag;
  }
  public String getReadFlag() {
    return readFlag;
  }

  public void setRelatedId(String relatedId) {
    this.relatedId = relatedId;
  }
  public String getRelatedId() {
    return relatedId;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
  public String getRemark() {
    return remark;
  }

  public void setStatus(int status) {
    this.status = status;
  }
  public int getStatus() {
    return status;
  }

  public void setTotalRunMileage(String totalRunMileage) {
    this.totalRunMileage = totalRunMileage;
  }
  public String getTotalRunMileage() {
    return totalRunMileage;
  }

  public void setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
  }
  public String getUpdatedTime() {
    return updatedTime;
  }

  public void setUpdatedUser(String updatedUser) {
    this.updatedUser = updatedUser;
  }
  public String getUpdatedUser() {
    return updatedUser;
  }

  public void setVehicleId(int vehicleId) {
    this.vehicleId = vehicleId;
  }
  public int getVehicleId() {
    return vehicleId;
  }

  public void setWheelId(int wheelId) {
    this.wheelId = wheelId;
  }
  public int getWheelId() {
    return wheelId;
  }

  public void setWheelPosition(int wheelPosition) {
    this.wheelPosition = wheelPosition;
  }
  public int getWheelPosition() {
    return wheelPosition;
  }

  public String getRankName() {
    return rankName;
  }

  public void setRankName(String rankName) {
    this.rankName = rankName;
  }
}
