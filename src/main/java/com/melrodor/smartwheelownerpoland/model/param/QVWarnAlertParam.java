/*
 * Builds a GET request for current group warnings between two times and reads the reply into
 * QVWarnAlertModel. The class code and both time bounds are the request parameters.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.QVWarnAlertModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/statisticalInfo/queryGroupCurrentWarning")
public class QVWarnAlertParam extends HttpRichParamModel<QVWarnAlertModel>{
    private String classCode;
    private String beginTime;
    private String endTime;

    /**
     * Each argument is stored without checks. beginTime and endTime keep whatever string format
     * the caller uses, because nothing here converts or compares them.
     */
    public QVWarnAlertParam(String classCode, String beginTime,String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
