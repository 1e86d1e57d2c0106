/*
 * Builds a GET request for vehicle measurements selected by class code and lpn, and parses the
 * reply into VehicleItemModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleItemModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/measure")
public class VehicleItemParam extends HttpRichParamModel<VehicleItemModel> {
    private String classCode;
    private String lpn;
    /**
     * Both values are stored as given, without null checks.
     */
    public VehicleItemParam(String classCode, String lpn) {
        this.classCode=classCode;
        this.lpn=lpn;

    }
}
