/*
 * Builds a GET request to /app/measurement/message/messagenoticedetail for the single msgId passed
 * to the constructor; the reply is parsed as AlertMsgDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AlertMsgDetailModel;

@HttpUri("/app/measurement/message/messagenoticedetail")
@HttpMethod(HttpMethods.Get)
public class AlertMsgDetailParam extends HttpRichParamModel<AlertMsgDetailModel> {
    /**
     * Private and set only in the constructor.
     */
    private String msgId;

    public AlertMsgDetailParam(String msgId) {
        this.msgId = msgId;
    }
}
