/*
 * Serializable BaseModel wrapper carrying one NoticeDetailBean as its result, null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.NoticeDetailBean;

import java.io.Serializable;

public class TwNoticeDetailModel extends BaseModel implements Serializable {
    public NoticeDetailBean result;
}
