/*
 * Declares a GET to the fuel fee type endpoint with no fields, so this class adds no query
 * parameters. The reply is parsed into FeeTypesModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FeeTypesModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/fuel/feeType")
public class FeeTypesParam extends HttpRichParamModel<FeeTypesModel> {

}
