/*
 * Builds a paged GET request for the notice list, filtered by class code, notice type and group
 * id, and parses the reply into TwNoticeBeanModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwNoticeBeanModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/noticerelease/list")
public class TwNoticesListParam extends HttpRichParamModel<TwNoticeBeanModel>{

    private String classCode;
    public int noticeType;
    public String groupId;
    public int pageCurrent = 1;
    public int pageSize = 10;


    /**
     * Unlike the ranking requests, this argument list puts the page number before the page size,
     * so callers must keep the two in that order.
     */
    public TwNoticesListParam(String classCode, int noticeType, String groupId, int pageCurrent, int pageSize) {
        this.classCode = classCode;
        this.noticeType = noticeType;
        this.groupId = groupId;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }

}
