/*
 * Describes a GET request for accident report graph data for one class code over a time range. The
 * reply is parsed into MalFunctionModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MalFunctionModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/report/accident/graph")
public class MalFunctionParam extends HttpRichParamModel<MalFunctionModel> {

    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * Unlike the detail request, these three values are private and can be given only here. The
     * order is class code, begin, end.
     */
    public MalFunctionParam(String classCode,String beginTime,String endTime) {
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
