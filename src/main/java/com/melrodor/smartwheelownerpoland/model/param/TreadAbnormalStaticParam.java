/*
 * Describes a GET request to the abnormal wear-mileage endpoint. The request library reads its two
 * private fields as parameters and parses the reply into TreadAbnormalStaticModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/wearMileage/abnormal")
public class TreadAbnormalStaticParam extends HttpRichParamModel<TreadAbnormalStaticModel> {

    private String projectId;
    private String vehicleId;
    /**
     * The argument order is vehicle first and project second, which is the reverse of the field
     * declarations.
     */
    public TreadAbnormalStaticParam(String vehicleId,String projectId){

        this.projectId = projectId;
        this.vehicleId = vehicleId;
    }
}
