/*
 * Describes the password-change POST request. Its reply is parsed into the plain BaseModel, since
 * no more specific result type is declared.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.BaseModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/app/user/pwd")
public class ModifyPwdPostParam extends HttpRichParamModel<BaseModel> {

    private String oldPwd;
    private String newPwd;

    /**
     * 修改密码
     */
    public ModifyPwdPostParam(String oldPwd, String newPwd) {
        // Both values are stored as given, and nothing here compares them or checks them.
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

}
