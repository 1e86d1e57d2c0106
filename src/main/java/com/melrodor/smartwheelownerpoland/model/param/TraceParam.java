/*
 * Pages through the playback list filtered by class code, time range and plkName, with the reply
 * parsed into TraceModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TraceModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/playback/list")
public class TraceParam extends HttpRichParamModel<TraceModel> {
    public String classCode;
    public String beginTime;
    public String endTime;
    public String plkName;
    /**
     * There is no constructor, so callers set each public field themselves. Page fields left unset
     * stay at 0.
     */
    public int pageCurrent;
    public int pageSize;
}
