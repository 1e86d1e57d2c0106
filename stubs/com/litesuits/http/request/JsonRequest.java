// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request;

import com.litesuits.http.data.Json;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * The request of a param model: the JSON answer is parsed into resultType by the configured Json.
 */
public class JsonRequest<T> extends AbstractRequest<T> {
    private Type resultType;

    public JsonRequest(HttpRichParamModel<T> paramModel, Type resultType) {
        super(paramModel);
        this.resultType = resultType;
    }

    @Override
    public T parse(byte[] data, Response<T> response) {
        String raw = new String(data, Charset.forName("UTF-8"));
        response.setRawString(raw);
        return Json.get().toObject(raw, resultType);
    }
}
