/*
 * Describes a paged GET request for measurement messages of one user, filtered by query text, time
 * range and class code. The caller fills the public fields directly, and the reply is parsed into
 * MessageTipModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MessageTipModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/measurement/message")
public class MessageTipParam extends HttpRichParamModel<MessageTipModel> {

    public String userId;
    public int pageSize;
    public int pageCurrent;
    public String queryColumn;

    public String beginTime;
    public String endTime;
    public String classCode;

}
