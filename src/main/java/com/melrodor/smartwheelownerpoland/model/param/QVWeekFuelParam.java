/*
 * Builds a GET request for the group's seven-day oil figures and reads the reply into
 * QVWeekFuelModel. It takes the same class code and time window fields as the mileage request.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVWeekFuelModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupSevenDaysOil")
public class QVWeekFuelParam extends HttpRichParamModel<QVWeekFuelModel>{
    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * The strings are stored unvalidated. This class does not work out or check the seven-day
     * span, so that is left to whoever builds the begin and end times.
     */
    public QVWeekFuelParam(String classCode, String beginTime,String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
