/*
 * Describes a GET request to /app/vehicles/wheels/alarm/monthlab whose reply is parsed into
 * WheelsAlarmMonthModel, and it sends classCode and a begin and end time.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarmMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/alarm/monthlab")
public class WheelsAlarmMonthParam extends HttpRichParamModel<WheelsAlarmMonthModel> {

    /**
     * There is no constructor, so callers assign these fields, and any left unset stay null.
     */
    public String classCode;
    public String beginTime;
    public String endTime;

}
