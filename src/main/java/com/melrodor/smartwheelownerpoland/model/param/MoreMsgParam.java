/*
 * Describes a GET request for more information about one wheel. The wheel id is fixed by the
 * constructor, and the reply is parsed into MoreMsgModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MoreMsgModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/wheelmoreinfo")
public class MoreMsgParam extends HttpRichParamModel<MoreMsgModel> {

    private String wheelId;

    public MoreMsgParam(String wheelId) {
        this.wheelId = wheelId;
    }

}
