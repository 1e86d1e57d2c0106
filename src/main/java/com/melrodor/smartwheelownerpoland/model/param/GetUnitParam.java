/*
 * Declares a GET for the user's unit settings with no fields, parsed into GetUnitModel. Its path
 * lacks the /app prefix most sibling requests use.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetUnitModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/unit/userunitset")
public class GetUnitParam extends HttpRichParamModel<GetUnitModel>{

}
