/*
 * Builds a POST request to /app/wheel/measurement whose single field wraps the whole
 * AddTireItem2Param payload; the reply is parsed as AddTireItemModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AddTireItemModel;

@HttpUri("/app/wheel/measurement")
@HttpMethod(HttpMethods.Post)
public class AddTireItemParam extends HttpRichParamModel<AddTireItemModel> {
    public AddTireItem2Param projectParamStr;
}
