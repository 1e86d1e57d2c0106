/*
 * Builds a GET request for the home page data over a time window. The window is beginTime to
 * endTime, and pidType with pidValue select what is queried. The reply is parsed into
 * GetTwHomePageModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetTwHomePageModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/homepage")
public class GetTwHomePageParam extends HttpRichParamModel<GetTwHomePageModel> {

    public String pidType;
    public String pidValue;
    public String beginTime;
    public String endTime;

    /**
     * The constructor takes its arguments in field order, and all four fields are public, so
     * callers may also change them after construction.
     */
    public GetTwHomePageParam(String pidType, String pidValue, String beginTime, String endTime) {
        this.pidType = pidType;
        this.pidValue = pidValue;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
