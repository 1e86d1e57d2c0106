/*
 * Describes a GET request to /app/vehicles/wheels/alarm/vehiclelab whose reply is parsed into
 * WheelsAlarmModel, which needs no import because it is in this same package.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/alarm/vehiclelab")
public class WheelsAlarmParam extends HttpRichParamModel<WheelsAlarmModel> {

    public String classCode;
    public String beginTime;
    public String endTime;
    public String lpn;
    /**
     * Paging defaults to pageSize 10 and pageCurrent 1 unless the caller reassigns them.
     */
    public int pageSize=10;
    public int pageCurrent=1;


}
