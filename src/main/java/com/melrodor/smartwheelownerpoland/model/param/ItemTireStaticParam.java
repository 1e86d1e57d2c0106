/*
 * Describes a GET request for one wheel's travel statistics within a project. Its response type,
 * ItemTireStaticModel, sits in this same package, so it needs no import.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/travel/wheelstatistics")
public class ItemTireStaticParam extends HttpRichParamModel<ItemTireStaticModel> {

    public String projectId;
    public String wheelId;

}
