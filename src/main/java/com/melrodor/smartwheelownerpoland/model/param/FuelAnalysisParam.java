/*
 * Builds a GET request for fuel statistics filtered by one class code. The class code is sent as a
 * query parameter, and the reply is parsed into FuelAnalysisModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelAnalysisModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/statistics")
public class FuelAnalysisParam extends HttpRichParamModel<FuelAnalysisModel>{
    private String classCode;

    public FuelAnalysisParam(String classCode) {
        this.classCode = classCode;
    }
}
