/*
 * Builds a GET request for home utilization points from a class code, a date string and a vehicle
 * id. The private fields are read as parameters and the reply fills UserPercentModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.UserPercentModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/utilization")
public class UserPercentParam extends HttpRichParamModel<UserPercentModel>{

    private String classCode;
    private String dsDate;
    private String vehicleId;
    public UserPercentParam(String classCode, String dsDate, String vehicleId) {
        this.classCode=classCode;
        this.dsDate=dsDate;
        this.vehicleId=vehicleId;
    }
}
