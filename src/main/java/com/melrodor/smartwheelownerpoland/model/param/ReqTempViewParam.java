/*
 * Builds a GET request for the latest freeze status of one vehicle and reads the reply into
 * QVGetTempPosListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVGetTempPosListModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/freeze/queryDyFreezeStatusLatest")
public class ReqTempViewParam extends HttpRichParamModel<QVGetTempPosListModel>{
    private String classCode;
    private int vehicleId;

    /**
     * Only the class code and an int vehicle id are sent. An id of 0 is stored like any other
     * value.
     */
    public ReqTempViewParam(String classCode, int vehicleId) {
        this.classCode = classCode;
        this.vehicleId = vehicleId;
    }
}
