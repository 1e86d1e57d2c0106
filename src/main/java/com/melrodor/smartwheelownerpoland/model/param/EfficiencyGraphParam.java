/*
 * Builds a GET request to /app/trailer/report/efficiency/graph with begin and end times and a
 * classCode, all public strings; the reply is parsed as EfficiencyGraphModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.EfficiencyGraphModel;

@HttpUri("/app/trailer/report/efficiency/graph")
@HttpMethod(HttpMethods.Get)
public class EfficiencyGraphParam extends HttpRichParamModel<EfficiencyGraphModel> {
    public String beginTime;
    public String endTime;
    public String classCode;
}
