/*
 * Builds a GET request for fleet details from a class code, a numeric vehicle id, a time window
 * and a head flag, and parses the reply into VehicleInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VehicleInfoModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/home/fleet/details")
public class VehicleInfoParam extends HttpRichParamModel<VehicleInfoModel> {

    //请求参数
    private String classCode;
   /**
    * The vehicle id is an int here, while the other requests take vehicle ids as Strings.
    */
   private int vid;
    private String beginTime;
    private String endTime;
    private int headFlag;

    public VehicleInfoParam(String classCode, int vid, String beginTime, String endTime,int headFlag) {
        this.classCode = classCode;
      this.vid = vid;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.headFlag = headFlag;
    }

}
