/*
 * Builds a GET request for the tread depth of one vehicle within a project, with the reply parsed
 * into ThreadDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/wearMileage/tiredepth")
public class ThreadDetailParam extends HttpRichParamModel<ThreadDetailModel> {
    public String projectId;
    public String vehicleId;

    /**
     * Takes vehicleId first and projectId second, the reverse of the field order. Both are
     * strings, so a swapped call still compiles.
     */
    public ThreadDetailParam(String vehicleId, String projectId) {
        this.projectId = projectId;
        this.vehicleId = vehicleId;
    }
}
