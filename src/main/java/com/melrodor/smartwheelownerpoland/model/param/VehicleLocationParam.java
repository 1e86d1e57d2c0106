/*
 * Builds a GET request for one vehicle's location, sending the vehicle id with a language value,
 * and parses the reply into VehicleLocationModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleLocationModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/location")
public class VehicleLocationParam extends HttpRichParamModel<VehicleLocationModel> {

    public String vehicleId;
    public String language;

    /**
     * Both arguments are stored unchanged, and the constructor supplies no default language.
     */
    public VehicleLocationParam(String vehicleId, String language) {
        this.vehicleId = vehicleId;
        this.language = language;
    }

}
