/*
 * Describes a POST request to /app/vehicles/wheels/copy whose reply is parsed into WheelCopyModel,
 * and it sends a wheel id, position numbers, a creator and a vehicle id.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelCopyModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/vehicles/wheels/copy")
public class WheelCopyParam extends HttpRichParamModel<WheelCopyModel> {
    public String wheelId;
    public String wheelPositionNos;
    public String createdUser;
    public String vehicleId;

    /**
     * The first argument is vehicleId, not wheelId, even though the fields list wheelId first, and
     * swapping them still compiles because all four are Strings.
     */
    public WheelCopyParam(String vehicleId,String wheelId, String wheelPositionNos, String createdUser) {
        this.wheelId = wheelId;
        this.wheelPositionNos = wheelPositionNos;
        this.createdUser = createdUser;
        this.vehicleId = vehicleId;
    }
}
