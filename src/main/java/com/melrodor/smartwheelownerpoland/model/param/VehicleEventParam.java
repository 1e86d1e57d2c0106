/*
 * Describes a paged GET request for the home event list. It has no constructor, so callers set the
 * public fields directly. Strings left unset stay null and ints stay 0.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleEventModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/event/list")
public class VehicleEventParam extends HttpRichParamModel<VehicleEventModel> {

    //请求参数
    public String classCode;
    public String beginTime;
    public String endTime;
    public int pageSize;
    public int pageCurrent;

}
