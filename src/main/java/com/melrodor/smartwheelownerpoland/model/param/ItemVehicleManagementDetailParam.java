/*
 * Describes a GET request for one vehicle's travel statistics over a time range. The three private
 * fields can be set only through the constructor, and the reply is parsed into
 * ItemVehicleManagementDetailModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemVehicleManagementDetailModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/measurement/travel/vehiclestatistics")
public class ItemVehicleManagementDetailParam extends HttpRichParamModel<ItemVehicleManagementDetailModel> {


    private String beginTime;
    private String endTime;
    private String vehicleId;

    /**
     * The argument order is vehicle id, begin, end, which differs from the field order, so the
     * vehicle id must come first.
     */
    public ItemVehicleManagementDetailParam(String vehicleId, String beginTime, String endTime) {
        this.vehicleId = vehicleId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }


}
