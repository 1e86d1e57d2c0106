/*
 * Describes a GET request for one wheel's details within a project. The caller assigns both public
 * fields directly, the library sends them as parameters, and the reply is parsed into
 * ItemTireDetailInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemTireDetailInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/wheelprojectbyid")
public class ItemTireDetailInfoParam extends HttpRichParamModel<ItemTireDetailInfoModel> {

    public String projectId;
    public String wheelId;
}
