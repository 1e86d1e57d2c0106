/*
 * Builds a GET request for wheel library information identified by brand, specification and model,
 * and reads the reply into SpeedModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.SpeedModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/library/info")
public class SpeedParam extends HttpRichParamModel<SpeedModel> {

    /**
     * The three strings are stored in argument order: brand, specification, model. Passing them in
     * another order would query a different combination, and nothing here checks them.
     */
    public SpeedParam(String wheelBrand, String wheelSpecification, String wheelModel) {
        this.wheelBrand = wheelBrand;
        this.wheelSpecification = wheelSpecification;
        this.wheelModel = wheelModel;
    }

    public String wheelBrand;
    public String wheelSpecification;
    public String wheelModel;

}
