/*
 * Describes a paged GET request for vehicle measurement records. Having no constructor, callers
 * assign classCode, vehicleType, paging and queryColumn directly, and any int left unassigned
 * stays 0.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleManagementModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/vehicle")
public class VehicleManagementParam extends HttpRichParamModel<VehicleManagementModel> {

    //请求参数
    public String classCode;
    public String vehicleType;
    public int pageSize;
    public int pageCurrent;
    public String queryColumn;

}
