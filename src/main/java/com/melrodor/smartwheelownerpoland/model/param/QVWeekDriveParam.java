/*
 * Builds a GET request for the group's seven-day mileage and reads the reply into
 * QVWeekDriveModel. The class code and a begin and end time are the request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVWeekDriveModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupSevenDaysMileage")
public class QVWeekDriveParam extends HttpRichParamModel<QVWeekDriveModel>{

    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * The window is passed explicitly rather than computed here, so the caller must pick begin and
     * end times that span the seven days the path refers to.
     */
    public QVWeekDriveParam(String classCode, String beginTime,String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

}
