/*
 * Describes a GET request to /app/vehicles/wheels/retire whose reply is parsed into
 * WheelScrapedModel, and it sends classCode with string paging.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/retire")
public class WheelScrapedParam extends HttpRichParamModel<WheelScrapedModel> {

    private String classCode;
    public String pageCurrent;
    public String pageSize;

    /**
     * classCode is private and fixed here, while pageCurrent and pageSize are public, so a caller
     * can ask for another page by reassigning them on the same object.
     */
    public WheelScrapedParam(String classCode, String pageCurrent, String pageSize) {
        this.classCode = classCode;
        this.pageCurrent = pageCurrent;
        this.pageSize = pageSize;
    }
}
