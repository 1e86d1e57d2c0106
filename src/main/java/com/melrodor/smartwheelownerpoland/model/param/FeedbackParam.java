/*
 * Builds a POST that submits user feedback, parsed back as FeedbackModel. There is no constructor,
 * so callers assign the four public fields directly, and any left unset stay null.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeedbackModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/user/feedback")
public class FeedbackParam extends HttpRichParamModel<FeedbackModel>{

    public String content;
    public String contactInformation;
    public String createdUser;
    public String remark;
}
