/*
 * Builds a GET request for the wheel specifications available for one brand and reads the reply
 * into SpecificationModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.SpecificationModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/library/specification")
public class SpecificationParam extends HttpRichParamModel<SpecificationModel> {
    public  String wheelBrand;

    /**
     * The brand string is stored unchanged, so it must match the server's naming exactly.
     */
    public SpecificationParam(String wheelBrand) {
        this.wheelBrand = wheelBrand;
    }
}
