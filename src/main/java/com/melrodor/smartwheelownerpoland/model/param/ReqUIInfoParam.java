/*
 * Builds a GET request for an organisation's profile by group id and reads the reply into
 * FleetUIConfigModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FleetUIConfigModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/group/queryOrgProfile")
public class ReqUIInfoParam extends HttpRichParamModel<FleetUIConfigModel> {
    private String groupId;

    /**
     * The group id is the only parameter and is stored as given, without a null check.
     */
    public ReqUIInfoParam(String groupId) {
        this.groupId = groupId;
    }


}
