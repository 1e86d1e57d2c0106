/*
 * Builds a paged GET request to /app/trailer/report/efficiency/vehiclelab with an lpn, a time
 * range and a classCode; the reply is parsed as EfficiencyVehicleModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.EfficiencyVehicleModel;

@HttpUri("/app/trailer/report/efficiency/vehiclelab")
@HttpMethod(HttpMethods.Get)
public class EfficiencyVehicleParam extends HttpRichParamModel<EfficiencyVehicleModel> {
    public String lpn;
    public String beginTime;
    public String endTime;
    public String classCode;
    /**
     * The int page fields start at 0 unless the caller sets them.
     */
    public int pageCurrent;
    public  int  pageSize;
}
