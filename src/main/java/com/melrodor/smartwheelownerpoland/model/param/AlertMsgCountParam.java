/*
 * Builds a GET request to /app/measurement/message/undealcount that sends only the classCode given
 * at construction; the reply is parsed as AlertMsgCountModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AlertMsgCountModel;

@HttpUri("/app/measurement/message/undealcount")
@HttpMethod(HttpMethods.Get)
public class AlertMsgCountParam extends HttpRichParamModel<AlertMsgCountModel> {
/**
 * Private and without a setter, so it is fixed once the constructor runs.
 */
private String classCode;

    public AlertMsgCountParam(String classCode) {
        this.classCode = classCode;
    }
}
