/*
 * Builds a GET request for the message count of one message type. The reply is parsed into
 * MsgCountInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MsgCountInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/homepage/queryMessageCount")
public class GetMsgCountInfoParam extends HttpRichParamModel<MsgCountInfoModel>{

    /**
     * This is a primitive int, so the request always carries a value and cannot send null.
     */
    public int messageType;

    public GetMsgCountInfoParam(int messageType) {
        this.messageType = messageType;
    }
}
