/*
 * Describes a GET request for the points value of one class code on a given date, at fleet or
 * vehicle level. The reply is parsed into MotorcadeScoreModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.MotorcadeScoreModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/points")
public class MotorcadeScoreParam extends HttpRichParamModel<MotorcadeScoreModel> {

    private String classCode;
    private String dsDate;
    private String vehicleId;

    /**
     * @param vehicleId 车辆车辆ID  传0 代表车队分值
     *                  传车辆ID 代表车分值
     */
    public MotorcadeScoreParam(String classCode, String dsDate, String vehicleId) {
        // vehicleId is a String, so the fleet-level case needs the text "0", not a number.
        this.classCode = classCode;
        this.dsDate = dsDate;
        this.vehicleId = vehicleId;
    }


}
