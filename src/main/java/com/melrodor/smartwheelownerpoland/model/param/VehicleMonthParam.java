/*
 * Builds a GET request for monthly vehicle points. Its only parameter is a class code held in a
 * private field, and the reply is parsed into VehicleMonthModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleMonthModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/vehicle/month")
public class VehicleMonthParam extends HttpRichParamModel<VehicleMonthModel>{

    //请求参数
    private String classCode;

    public VehicleMonthParam(String classCode) {
        this.classCode=classCode;
    }
}
