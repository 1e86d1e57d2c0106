/*
 * Builds a GET to the peccancy info path for one vehicle. It reads back the data FrameInfoParam
 * posts there, and the reply is parsed into FrameInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FrameInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/peccancy/info")
public class FrameInfoQueryParam extends HttpRichParamModel<FrameInfoModel> {

    private int vehicleId;

    public FrameInfoQueryParam(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
