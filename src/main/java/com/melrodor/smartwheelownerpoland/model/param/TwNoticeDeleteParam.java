/*
 * Sends a DELETE for one notice, placing the notice id in the request path instead of the query,
 * and parses the reply into TwNoticeDeleteModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.melrodor.smartwheelownerpoland.model.TwNoticeDeleteModel;

@HttpMethod(HttpMethods.Delete)
@HttpUri("/app/noticerelease/{strNoticeId}")
public class TwNoticeDeleteParam extends HttpRichParamModel<TwNoticeDeleteModel> {

    //请求url替换
    @HttpReplace("strNoticeId")
    @NonHttpParam
    private String noticeId;

    /**
     * The id fills the {strNoticeId} placeholder in the URI. Because it is marked NonHttpParam, it
     * is not also sent as a parameter.
     */
    public TwNoticeDeleteParam(String noticeId) {
        this.noticeId = noticeId;
    }
}
