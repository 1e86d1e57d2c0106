/*
 * Describes a GET request to the travel statistics endpoint for a single wheel, with the wheel id
 * as its only input and the reply parsed into TravelStatisticsModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TravelStatisticsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/travel/statistics")
public class TravelStatisticsParam extends HttpRichParamModel<TravelStatisticsModel> {

    private int wheelId;

    public TravelStatisticsParam(int wheelId) {
        this.wheelId = wheelId;
    }

}
