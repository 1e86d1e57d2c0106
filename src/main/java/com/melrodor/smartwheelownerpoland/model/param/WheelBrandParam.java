/*
 * Describes a GET request to /app/vehicles/wheels/library/brand whose reply is parsed into
 * WheelBrandModel, and since it declares no fields, only the path and method define the request.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelBrandModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/library/brand")
public class WheelBrandParam extends HttpRichParamModel<WheelBrandModel> {

}
