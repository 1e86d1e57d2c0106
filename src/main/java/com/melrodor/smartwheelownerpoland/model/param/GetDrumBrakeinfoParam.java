/*
 * Builds a GET request for the latest drum temperature data of one vehicle. The vehicle id is sent
 * as a query parameter, and the reply is parsed into GetDrumListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetDrumListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/drumtemp/last")
public class GetDrumBrakeinfoParam extends HttpRichParamModel<GetDrumListModel> {
    private String vehicleId;

    public GetDrumBrakeinfoParam(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
