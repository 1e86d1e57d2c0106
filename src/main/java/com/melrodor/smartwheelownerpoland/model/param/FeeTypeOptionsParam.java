/*
 * Builds a GET request for the fee type choices under one class code. The class code is sent as a
 * query parameter, and the reply is parsed into FeeTypeOptionsModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptionsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/type")
public class FeeTypeOptionsParam extends HttpRichParamModel<FeeTypeOptionsModel> {
    private String classCode;

    public FeeTypeOptionsParam(String classCode) {
        this.classCode = classCode;
    }
}
