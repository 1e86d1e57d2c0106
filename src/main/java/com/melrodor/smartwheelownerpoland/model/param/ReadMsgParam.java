/*
 * Builds a POST request that changes a message's read flag for a user and reads the reply into
 * ReadMsgModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ReadMsgModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/measurement/message/changereadflag")
public class ReadMsgParam extends HttpRichParamModel<ReadMsgModel>{
    private String userId;
    private String msgId;

    /**
     * The user id comes first and the message id second. Both are stored unchecked, so swapping
     * them would flag the wrong record.
     */
    public ReadMsgParam(String userId,String msgId){
        this.userId = userId;
        this.msgId = msgId;
    }
}
