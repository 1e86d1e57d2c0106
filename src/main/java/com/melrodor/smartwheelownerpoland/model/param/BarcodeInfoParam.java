/*
 * Builds a GET request to /app/vehicles/wheels/barcode that looks up the barcode string given at
 * construction; the reply is parsed as BarcodeInfoModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.BarcodeInfoModel;

@HttpUri("/app/vehicles/wheels/barcode")
@HttpMethod(HttpMethods.Get)
public class BarcodeInfoParam extends HttpRichParamModel<BarcodeInfoModel> {
    private String barcode;
    public BarcodeInfoParam(String barcode) {
        this.barcode = barcode;
    }
}
