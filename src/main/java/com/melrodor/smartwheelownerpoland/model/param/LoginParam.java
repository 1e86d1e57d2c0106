/*
 * Describes the login POST request. Its four private values are fixed at construction, and the
 * reply is parsed into LoginModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.LoginModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/user/login")
public class LoginParam extends HttpRichParamModel<LoginModel> {

    private String accountName;
    private String passWord;
    private String timeZone;

    private String language;

    /**
     * @param accountName 用户名或者邮箱名字
     * @param timeZone    当前时区
     * @param language    当前语言
     */
    public LoginParam(String accountName, String passWord, String timeZone, String language) {
        // Every value, including the password, is kept exactly as passed, and nothing here
        // encodes, trims or checks it.
        this.accountName = accountName;
        this.passWord = passWord;
        this.timeZone = timeZone;
        this.language = language;
    }


}
