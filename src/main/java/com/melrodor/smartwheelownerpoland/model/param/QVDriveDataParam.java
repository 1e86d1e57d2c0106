/*
 * Builds a GET request for the group's traffic data within a time window and reads the reply into
 * QVDriveDataModel. It sends the same three fields as the other statistical-info requests here.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVDriveDataModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupTrafficDataToday")
public class QVDriveDataParam extends HttpRichParamModel<QVDriveDataModel>{

    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * Values are copied into the private fields unchanged. The times are not validated, so an
     * empty or reversed range goes to the server as given.
     */
    public QVDriveDataParam(String classCode, String beginTime, String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
