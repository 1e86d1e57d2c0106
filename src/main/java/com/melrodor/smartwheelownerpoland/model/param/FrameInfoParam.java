/*
 * Builds a POST to the peccancy info path that stores an engine number and class number for one
 * vehicle id. FrameInfoQueryParam reads the same path with GET, and both parse into
 * FrameInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FrameInfoModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/vehicles/peccancy/info")
public class FrameInfoParam extends HttpRichParamModel<FrameInfoModel> {

    private int vehicleId;
    private String engineNo;
    private String classNo;

    /**
     * classNo comes before engineNo here, the reverse of the field order; both are Strings, so
     * swapping them would compile unnoticed.
     */
    public FrameInfoParam(int vehicleId, String classNo, String engineNo) {
        this.vehicleId = vehicleId;
        this.engineNo = engineNo;
        this.classNo = classNo;
    }
}
