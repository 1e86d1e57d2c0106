package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.FuelInputModel;

/**
 * Builds a POST recording a fuel purchase, parsed back as FuelInputModel. Callers fill the eleven
 * public fields directly because there is no constructor.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("/app/vehicles/fuel/v1.0/picture")
public class FuelInputParam extends HttpRichParamModel<FuelInputModel> {

    /**
     * Every value is a String, including volume, amount and coordinates, so the caller chooses the
     * text format the server receives.
     */
    public String feeDate;
    public String addOilVolume;
    public String remark;
    public String createdUser;
    public String vehicleId;
    public String feeManey;
    public String longitude;
    public String latitude;
    public String position;
    public String driverId;
    public String groupId;
}
