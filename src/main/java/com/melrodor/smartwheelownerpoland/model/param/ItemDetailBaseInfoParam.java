/*
 * Builds a GET request for the measurement details of one project, parsed into
 * ItemDetailBaseInfoModel. The project id is placed in the URL path rather than sent as a query
 * parameter.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.melrodor.smartwheelownerpoland.model.ItemDetailBaseInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/{projectId}")
public class ItemDetailBaseInfoParam extends HttpRichParamModel<ItemDetailBaseInfoModel> {
    /**
     * HttpReplace fills the {projectId} placeholder in the path with this value, and NonHttpParam
     * keeps it out of the query string, so the id is sent only once.
     */
    @HttpReplace("projectId")
    @NonHttpParam
    public String projectId;

    public ItemDetailBaseInfoParam(String projectId) {
        this.projectId = projectId;
    }
}
