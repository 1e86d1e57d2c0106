/*
 * Describes a GET request for one wheel whose reply is parsed into WheelDetailModel, and the wheel
 * id goes into the path rather than the parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.melrodor.smartwheelownerpoland.model.WheelDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/{wheelId}")
public class WheelDetailParam extends HttpRichParamModel<WheelDetailModel> {

    /**
     * NonHttpParam keeps this field out of the parameters, and HttpReplace puts its value into
     * {wheelId}, so "42" gives /app/vehicles/wheels/42.
     */
    @NonHttpParam
    @HttpReplace("wheelId")
    public String wheelId;

    public WheelDetailParam(String wheelId) {
        this.wheelId = wheelId;
    }
}
