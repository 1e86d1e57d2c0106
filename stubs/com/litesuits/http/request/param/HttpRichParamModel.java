// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.param;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the request models: the subclass carries the path and method in its annotations and the
 * parameters in its fields; T is the type the JSON answer is parsed into.
 */
public abstract class HttpRichParamModel<T> {
    private transient HttpListener<T> httpListener;

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    @SuppressWarnings("unchecked")
    public final <M extends HttpRichParamModel<T>> M setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return (M) this;
    }

    public JsonRequest<T> buildRequest() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpRichParamModel.class) {
            c = c.getSuperclass();
        }
        Type resultType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return new JsonRequest<T>(this, resultType);
    }
}
