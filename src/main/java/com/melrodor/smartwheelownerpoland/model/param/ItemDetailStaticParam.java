/*
 * Describes a GET request for the travel statistics of one project on one vehicle. The library
 * sends both public fields as request parameters under their field names and parses the reply into
 * ItemDetailStaticModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemDetailStaticModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/travel/statistics")
public class ItemDetailStaticParam extends HttpRichParamModel<ItemDetailStaticModel> {

    public String vehicleId;
    public String projectId;

    /**
     * Stores both ids exactly as passed, with no null or empty check.
     */
    public ItemDetailStaticParam(String vehicleId, String projectId) {
        this.vehicleId = vehicleId;
        this.projectId = projectId;
    }
}
