/*
 * Requests wear-mileage alarm statistics for one vehicle and project. The two string fields become
 * the query parameters, and the reply is parsed into TireAbnormalStaticModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/wearMileage/alarm")
public class TireAbnormalStaticParam extends HttpRichParamModel<TireAbnormalStaticModel> {
//    vehicleId	String	车辆ID
    private String vehicleId;
    private String projectId;

    /**
     * Uses the same vehicleId-then-projectId order as ThreadDetailParam, although the assignments
     * run the other way round.
     */
    public TireAbnormalStaticParam(String vehicleId, String projectId) {
        this.projectId = projectId;
        this.vehicleId = vehicleId;
    }
}
