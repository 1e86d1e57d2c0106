/*
 * Describes a GET request whose project id goes into the URI path instead of the parameter list.
 * The reply is parsed into ItemDetailTireModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.melrodor.smartwheelownerpoland.model.ItemDetailTireModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/statics/{projectId}")
public class ItemDetailTireParam extends HttpRichParamModel<ItemDetailTireModel> {


    /**
     * The HttpReplace name must match the {projectId} placeholder in the URI. NonHttpParam keeps
     * the same value from also being sent as a parameter.
     */
    @HttpReplace("projectId")
    @NonHttpParam
    public String projectId;

    public ItemDetailTireParam(String projectId) {
        this.projectId = projectId;

    }
}
