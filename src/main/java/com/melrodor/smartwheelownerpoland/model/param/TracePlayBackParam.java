/*
 * Requests the playback track of one vehicle between beginTime and endTime, with the reply parsed
 * into TracePlayBackModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.TracePlayBackModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/playback")
public class TracePlayBackParam extends HttpRichParamModel<TracePlayBackModel> {
    private String beginTime;
    private String endTime;
    private int vehicleId;

    /**
     * vehicleId is an int and comes first here, although it is declared last. The two times follow
     * as strings.
     */
    public TracePlayBackParam(int vehicleId, String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.vehicleId = vehicleId;
    }
}
