/*
 * Describes a GET request for mileage statistics of one class code. The class code is set only
 * through the constructor, and the reply is parsed into MileageStatisticsModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MileageStatisticsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/mile/statistics")
public class MileageStatisticsParam extends HttpRichParamModel<MileageStatisticsModel> {
    private String classCode;

    public MileageStatisticsParam(String classCode) {
        this.classCode = classCode;
    }


}
