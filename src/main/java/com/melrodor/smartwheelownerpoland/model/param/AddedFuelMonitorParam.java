/*
 * Builds a GET request to /app/vehicles/fuel/monit/refueling with begin and end times, a
 * classCode, an lpn and a language; the reply is parsed as AddedFuelMonitorModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitorModel;

@HttpUri("/app/vehicles/fuel/monit/refueling")
@HttpMethod(HttpMethods.Get)
public class AddedFuelMonitorParam extends HttpRichParamModel<AddedFuelMonitorModel> {
public String beginTime;
    public String endTime;
    public String classCode;
public String lpn;
    public String language;


}
