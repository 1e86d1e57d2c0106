/*
 * Builds a GET request that exchanges an existing token for a new one, also sending the time zone,
 * and reads the reply into RefreshTokenModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.RefreshTokenModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/user/token/refresh")
public class RefreshTokenParam extends HttpRichParamModel<RefreshTokenModel> {
    private String oldToken;
    private String timeZone;

    /**
     * The old token and time zone are stored unchanged and in that argument order. No format or
     * null check is applied to either.
     */
    public RefreshTokenParam(String oldToken, String timeZone) {
        this.oldToken = oldToken;
        this.timeZone = timeZone;
    }
}
