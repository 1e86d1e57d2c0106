/*
 * Builds a GET request for wheel information at a given GPS time for one vehicle. The vehicle is
 * identified by lpn, and the reply is parsed into GetDrumDriverInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetDrumDriverInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/drumtemp/wheels/info/time")
public class GetDrumDriverInfoParam extends HttpRichParamModel<GetDrumDriverInfoModel>{
    private String lpn;
    private String gpsTime;

    /**
     * lpn comes first and gpsTime second; both are Strings, so reversing them still compiles.
     */
    public GetDrumDriverInfoParam(String lpn, String gpsTime) {
        this.lpn = lpn;
        this.gpsTime = gpsTime;
    }
}
