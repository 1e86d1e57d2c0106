/*
 * Builds a GET request for wheel retirement information over a time window and reads the reply
 * into ScrapStatisticsModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/retire/info")
public class ScrapStatisticsParam extends HttpRichParamModel<ScrapStatisticsModel>{


    /**
     * pageCurrent and pageSize start at 0, and neither the constructor nor anything else in this
     * class ever assigns them. They therefore stay 0 for the whole life of every instance.
     */
    private int pageCurrent = 0;
    private String classCode;
    private int pageSize = 0;
    private String beginTime;
    private String endTime;

    /**
     * Only the class code and the two time bounds come from the caller. The times are kept as
     * unparsed strings.
     */
    public ScrapStatisticsParam(String classCode, String beginTime,String endTime){
        this.classCode = classCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
