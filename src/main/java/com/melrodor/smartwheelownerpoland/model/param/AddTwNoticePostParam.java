package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AddTwNoticeModel;

import java.io.File;

/**
 * Builds a POST request to /app/noticerelease that sends a notice title, content, group, remark
 * and a File attachment; the reply is parsed as AddTwNoticeModel.
 */
@HttpUri("/app/noticerelease")
@HttpMethod(HttpMethods.Post)
public class AddTwNoticePostParam extends HttpRichParamModel<AddTwNoticeModel> {
    public String noticeTitle;
    public String noticeContent;
    public File files;
    public String groupId;
    /**
     * Stays 1 unless the caller assigns another value.
     */
    public int noticeType = 1;
    public String remark;
}
