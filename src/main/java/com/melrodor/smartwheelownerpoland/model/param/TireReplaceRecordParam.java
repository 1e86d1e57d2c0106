/*
 * Requests the wheel reverse records of one vehicle within a project, with the reply parsed into
 * TireReplaceRecordModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TireReplaceRecordModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/wheel/wearMileage/wheelreverse")
public class TireReplaceRecordParam extends HttpRichParamModel<TireReplaceRecordModel> {
    private String vehicleId;
    private String projectId;

    /**
     * Takes the same two strings in the same order as ThreadDetailParam and
     * TireAbnormalStaticParam, which call sibling endpoints under the same wear-mileage path.
     */
    public TireReplaceRecordParam(String vehicleId, String projectId) {
        this.vehicleId = vehicleId;
        this.projectId = projectId;
    }
}
