/*
 * Builds a paged GET request to /app/measurement/message/rentmessage with a classCode and page
 * settings, all fixed at construction; the reply is parsed as AlertMsgListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AlertMsgListModel;

@HttpUri("/app/measurement/message/rentmessage")
@HttpMethod(HttpMethods.Get)
public class AlertMsgListParam extends HttpRichParamModel<AlertMsgListModel> {
    private String classCode;

    private String pageSize;

    private String pageCurrent;

    /**
     * The arguments come in as classCode, pageCurrent, pageSize, an order that differs from the
     * field declarations; for example, (code, "2", "20") asks for page 2 with 20 per page, and
     * swapping the last two reverses that.
     */
    public AlertMsgListParam(String classCode, String pageCurrent, String pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
