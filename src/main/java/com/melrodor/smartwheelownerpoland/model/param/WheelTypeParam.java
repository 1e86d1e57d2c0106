/*
 * Describes a GET request to /app/vehicles/wheels/library/model whose reply is parsed into
 * WheelTypeModel, and it sends wheelBrand and wheelSpecification.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/library/model")
public class WheelTypeParam extends HttpRichParamModel<WheelTypeModel> {

    public String wheelBrand;
    public String wheelSpecification;

    /**
     * Both values are stored as given and stay public, so a caller can reuse the object with
     * another brand or specification.
     */
    public WheelTypeParam(String wheelBrand, String wheelSpecification) {
        this.wheelBrand = wheelBrand;
        this.wheelSpecification = wheelSpecification;
    }
}
