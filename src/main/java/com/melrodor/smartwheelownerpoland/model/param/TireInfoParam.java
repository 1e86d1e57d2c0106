/*
 * Requests wheel information for one vehicle in a given language, with the reply parsed into
 * TireInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/info")
public class TireInfoParam extends HttpRichParamModel<TireInfoModel> {
//    vehicleId	车辆ID
//    language	语言
    private int vehicleId;
    private String language;

    public TireInfoParam(int vehicleId, String language) {
        this.vehicleId = vehicleId;
        this.language = language;
    }
}
