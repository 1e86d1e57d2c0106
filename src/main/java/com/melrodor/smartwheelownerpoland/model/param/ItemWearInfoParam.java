/*
 * Describes a GET request for the mileage-wear data of a vehicle within a project. Both ids are
 * set by the constructor and stay public, and the reply is parsed into ItemWearInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemWearInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/wearMileage/mileagewear")
public class ItemWearInfoParam extends HttpRichParamModel<ItemWearInfoModel> {

    public String vehicleId;
    public String projectId;

    public ItemWearInfoParam(String vehicleId, String projectId) {
        this.vehicleId = vehicleId;
        this.projectId = projectId;
    }


}
