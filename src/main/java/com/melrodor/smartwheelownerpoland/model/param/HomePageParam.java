/*
 * Builds a GET request for the vehicle home page under one class code. The class code is sent as a
 * query parameter, and the reply is parsed into HomePageModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.HomePageModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home")
public class HomePageParam extends HttpRichParamModel<HomePageModel> {
    private String classCode;

    public HomePageParam(String classCode) {
        this.classCode = classCode;
    }
}
