/*
 * Requests all unit types with a bare GET. The class has no fields, so the request carries no
 * parameters, and the reply is parsed into UnitAllTypeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.UnitAllTypeModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/unit/alltype")
public class UnitAllTypeParam extends HttpRichParamModel<UnitAllTypeModel> {
}
