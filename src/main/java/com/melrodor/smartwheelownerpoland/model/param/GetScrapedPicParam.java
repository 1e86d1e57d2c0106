/*
 * Builds a GET request for the picture of one wheel by wheel id. The id is sent as a query
 * parameter, and the reply is parsed into GetScrapedPicModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.GetScrapedPicModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/picture")
public class GetScrapedPicParam extends HttpRichParamModel<GetScrapedPicModel> {
    private String wheelId;

    public GetScrapedPicParam(String wheelId) {
        this.wheelId = wheelId;
    }
}
