/*
 * Builds a GET request to /app/user/qrcode that sends an int versionType; the reply is parsed as
 * BarcodeModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.BarcodeModel;

@HttpUri("/app/user/qrcode")
@HttpMethod(HttpMethods.Get)
public class BarcodeParam extends HttpRichParamModel<BarcodeModel> {

    /**
     * Public, so callers can change it after the constructor sets it.
     */
    public int versionType;

    public BarcodeParam(int versionType) {
        this.versionType = versionType;
    }
}
