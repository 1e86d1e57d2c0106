// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.data;

import java.lang.reflect.Type;

/**
 * The JSON converter used for answers and for object-valued parameters; GsonImpl unless another
 * is set.
 */
public abstract class Json {
    private static Json json = new GsonImpl();

    public static Json get() {
        return json;
    }

    public static Json set(Json json) {
        Json.json = json;
        return json;
    }

    public abstract String toJson(Object src);

    public abstract <T> T toObject(String json, Class<T> type);

    public abstract <T> T toObject(String json, Type type);

    public abstract <T> T toObject(byte[] bytes, Class<T> type);
}
