/*
 * Describes a GET request to /app/vehicles/home/points/wheel whose reply is parsed into
 * WheelAlarmModel, and it sends classCode, dsDate and vehicleId.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WheelAlarmModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points/wheel")
public class WheelAlarmParam extends HttpRichParamModel<WheelAlarmModel> {
    private String classCode;
    private String dsDate;
    private String vehicleId;

    /**
     * Here vehicleId is a String, unlike the int in ViolationDetailParam, and all three values are
     * stored unchanged.
     */
    public WheelAlarmParam(String classCode, String dsDate, String vehicleId) {
        this.classCode = classCode;
        this.dsDate = dsDate;
        this.vehicleId = vehicleId;
    }
}
