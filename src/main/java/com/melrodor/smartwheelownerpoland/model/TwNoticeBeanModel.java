/*
 * BaseModel wrapper whose NoticeCompanyBean result list is created empty, so a new instance never
 * holds null there.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.NoticeCompanyBean;

import java.util.ArrayList;

public class TwNoticeBeanModel extends BaseModel {
    public ArrayList<NoticeCompanyBean> result=new ArrayList<>();
}
