/*
 * Builds a GET request for one driver's details by id. The id is sent as a query parameter, and
 * the reply is parsed into DriverInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.DriverInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/homepage/queryDriverById")
public class GetDriverInfoParam extends HttpRichParamModel<DriverInfoModel>{

    private String driverId;

    public GetDriverInfoParam(String driverId) {
        this.driverId = driverId;
    }
}
