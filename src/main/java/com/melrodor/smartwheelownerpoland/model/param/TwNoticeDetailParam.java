/*
 * Fetches one notice with a GET on the base notice path. The id travels as a parameter here, not
 * in the path as in the delete request, and the reply is parsed into TwNoticeDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TwNoticeDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/noticerelease")
public class TwNoticeDetailParam extends HttpRichParamModel<TwNoticeDetailModel> {

    private String noticeId;

    public TwNoticeDetailParam(String noticeId) {
        this.noticeId = noticeId;
    }
}
