/*
 * Describes a GET request for the event list of one wheel. The wheel is named only by the id given
 * to the constructor, and the reply is parsed into ItemTireEventModel.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.melrodor.smartwheelownerpoland.model.ItemTireEventModel;

@HttpMethod(HttpMethods.Get)
@HttpUri("/app/vehicles/wheels/event")
public class ItemTireEventParam extends HttpRichParamModel<ItemTireEventModel> {

    private String wheelId;

    public ItemTireEventParam(String wheelId) {
        this.wheelId = wheelId;
    }
}
