/*
 * Builds a GET request for fee statistics filtered by one class code. The single field is sent as
 * a query parameter, and the reply is parsed into FeeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fee/statistics")
public class FeeParam extends HttpRichParamModel<FeeModel> {
    private String classCode;

    public FeeParam(String classCode) {
        this.classCode = classCode;
    }
}
