/*
 * Describes a GET request for the message count of one class code. The class code is fixed by the
 * constructor, and the reply is parsed into MsgCountModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MsgCountModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/measurement/message/count")
public class MsgCountParam extends HttpRichParamModel<MsgCountModel> {


    private String classCode;

    public MsgCountParam(String classCode) {
        this.classCode = classCode;
    }


}
