/*
 * Describes a GET request to /app/user/lastVersion that sends appType and language, with the reply
 * parsed into VersionModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.VersionModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/user/lastVersion")
public class VersionParam extends HttpRichParamModel<VersionModel> {

    public int appType;
    public String language;

    /**
     * Both fields are public, so a caller may also adjust them after construction.
     */
    public VersionParam(int appType,String language) {
        this.appType = appType;
        this.language = language;
    }
}
