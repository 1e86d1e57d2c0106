/*
 * Describes a POST request to /app/user/wechat whose reply is parsed into WechatLoginModel, and it
 * carries unionid, userName and timeZone.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.WechatLoginModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/user/wechat")
public class WechatLoginParam extends HttpRichParamModel<WechatLoginModel> {
    private String unionid;
    private String userName;
    private String timeZone;

    /**
     * All three fields are private and this class has no setters, so this constructor is the only
     * place they are set.
     */
    public WechatLoginParam(String unionid, String userName, String timeZone) {
        this.unionid = unionid;
        this.userName = userName;
        this.timeZone = timeZone;
    }
}
