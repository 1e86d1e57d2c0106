/*
 * Builds a paged GET request to /app/drumtemp/vehicledrumlist with lpn, drum status, time range
 * and vehicleId filters; the reply is parsed as DrumBrakeListModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.DrumBrakeListModel;

@HttpUri("/app/drumtemp/vehicledrumlist")
@HttpMethod(HttpMethods.Get)
public class DrumBrakeListParam extends HttpRichParamModel<DrumBrakeListModel> {

    /**
     * pidValue and pidType default to "-1", and plkName to an empty string, unless the caller
     * assigns other values.
     */
    public String pidValue = "-1";

    public String pidType = "-1";

    public String plkName = "";

    /**
     * The int fields have no initializer, so pageCurrent, pageSize and drumStatus start at 0
     * unless set.
     */
    public int pageCurrent;
    public int pageSize ;

    public String lpn;
    public int drumStatus ;
    public String beginTime;
    public String endTime;
    public String vehicleId;

}
