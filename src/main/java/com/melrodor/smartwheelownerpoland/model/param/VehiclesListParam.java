/*
 * Describes a GET request to /app/vehicles/details whose reply is parsed into VehicleListModel,
 * and it sends classCode and an int type.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/details")
public class VehiclesListParam extends HttpRichParamModel<VehicleListModel> {

    private String classCode;

    /**
     * This field is public, so a caller can change it after construction and before the request is
     * sent.
     */
    public int type;

    public VehiclesListParam(String classCode, int type) {
        this.classCode = classCode;
        this.type = type;
    }
}
