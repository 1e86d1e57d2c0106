/*
 * Builds a GET request for a group's basic statistics under a class code over a time window. The
 * reply is parsed into HomePageQVModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.HomePageQVModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupBasicInfo")
public class HomePageQuickViewParam extends HttpRichParamModel<HomePageQVModel> {
    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * Arguments follow field order: classCode, beginTime, endTime. All are Strings, so the
     * compiler cannot catch swapped times.
     */
    public HomePageQuickViewParam(String classCode, String beginTime, String endTime) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
