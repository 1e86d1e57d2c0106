/*
 * Builds a POST request that saves the user's unit setting together with a remark, and reads the
 * reply into SetUnitModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.SetUnitModel;

@HttpMethod(HttpMethods.Post)
@HttpUri("/unit/userunitset")
public class SetUnitParam extends HttpRichParamModel<SetUnitModel>{
    public String unitSet;

    /**
     * unitSet comes first and remark second. Both are stored as passed into public fields, which
     * callers can still change afterwards.
     */
    public SetUnitParam(String unitSet,String remark){
        this.unitSet = unitSet;
        this.remark = remark;
    }

    /**
     * The field is declared after the constructor. That order has no effect, because the
     * constructor assigns it either way.
     */
    public String remark;
}
