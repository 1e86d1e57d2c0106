/*
 * Describes a GET request for one maintenance record, with its id placed in the {id} slot of the
 * URI. The reply is parsed into MaintainDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.melrodor.smartwheelownerpoland.model.MaintainDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/trailer/maintain/{id}")
public class MaintainDetailParam extends HttpRichParamModel<MaintainDetailModel> {

    /**
     * NonHttpParam stops the id from also being sent as a parameter once it is in the path.
     */
    @HttpReplace("id")
    @NonHttpParam
    public String id;

    public MaintainDetailParam(String id) {
        this.id = id;
    }

}
