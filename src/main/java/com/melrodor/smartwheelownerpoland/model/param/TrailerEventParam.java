/*
 * Requests fleet trailer events from the home path for one vid, headFlag, class code and time
 * range, with the reply parsed into TrailerEventModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TrailerEventModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/fleet/trailer")
public class TrailerEventParam extends HttpRichParamModel<TrailerEventModel> {
//    vid	String
//    headFlag	int
//    classCode	String
//    beginTime	String	开始时间
//    endTime	String	结束时间
    public String vid;
    /**
     * This class has no constructor, so the caller sets this public field. Left unset, it stays 0.
     */
    public int headFlag;
    public String classCode;
    public String beginTime;
    public String endTime;
}
