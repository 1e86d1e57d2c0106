/*
 * Builds a GET request for a group's current status over a time window and reads the reply into
 * QVCurStatusModel. Class code, begin time and end time are the request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVCurStatusModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupCurrentStatus")
public class QVCurStatusParam extends HttpRichParamModel<QVCurStatusModel>{
    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * Begin and end times stay plain strings. Nothing here parses them or checks that begin comes
     * before end, so the caller owns their format and order.
     */
    public QVCurStatusParam(String classCode, String beginTime,String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
