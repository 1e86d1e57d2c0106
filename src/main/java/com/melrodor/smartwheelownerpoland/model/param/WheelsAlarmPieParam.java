/*
 * Describes a GET request to /app/vehicles/wheels/alarm whose reply is parsed into
 * WheelsAlarmPieModel, and it sends classCode and a time range.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmPieModel;

// 车队胎压报警统计
@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/alarm")
public class WheelsAlarmPieParam extends HttpRichParamModel<WheelsAlarmPieModel> {

    /**
     * With no constructor, callers assign these fields directly, and they stay null until set.
     */
    public String classCode;
    public String beginTime;
    public String endTime;
}
