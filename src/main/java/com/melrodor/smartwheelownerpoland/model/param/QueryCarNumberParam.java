/*
 * Builds a GET request to the vehicles path that looks up a vehicle by plate number within a class
 * code, and reads the reply into CarNumberModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles")
public class QueryCarNumberParam extends HttpRichParamModel<CarNumberModel> {
    public String vehiclePlantNo;
    public String classCode;

    /**
     * The constructor takes classCode first and then vehiclePlantNo, the reverse of the field
     * order. Passing them the other way round would silently swap the two filters.
     */
    public QueryCarNumberParam(String classCode, String vehiclePlantNo) {
        this.vehiclePlantNo = vehiclePlantNo;
        this.classCode = classCode;
    }
}
