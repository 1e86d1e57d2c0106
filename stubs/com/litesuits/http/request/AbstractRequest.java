// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.Json;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;
import com.litesuits.http.response.Response;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: path (absolute, or relative to the base URL), method, parameters taken from the
 * fields of a param model, an optional body, and the listener. Subclasses parse the answer.
 */
public abstract class AbstractRequest<T> {
    private String baseUrl;
    private String uri;
    private HttpMethods method = HttpMethods.Get;
    private HttpRichParamModel<T> paramModel;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;

    public AbstractRequest(String uri) {
        this.uri = uri;
    }

    public AbstractRequest(HttpRichParamModel<T> paramModel) {
        this.paramModel = paramModel;
        HttpUri httpUri = paramModel.getClass().getAnnotation(HttpUri.class);
        if (httpUri != null) {
            uri = httpUri.value();
        }
        HttpMethod httpMethod = paramModel.getClass().getAnnotation(HttpMethod.class);
        if (httpMethod != null) {
            method = httpMethod.value();
        }
        httpListener = paramModel.getHttpListener();
    }

    /**
     * Turns the answer's bytes into the result.
     */
    public abstract T parse(byte[] data, Response<T> response) throws Exception;

    public String getUri() {
        return uri;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public HttpMethods getMethod() {
        return method;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setMethod(HttpMethods method) {
        this.method = method;
        return (S) this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return (S) this;
    }

    /**
     * The body set by the caller; else, for a POST, the model's parameters as a form.
     */
    public HttpBody getHttpBody() throws HttpClientException {
        if (httpBody == null && method == HttpMethods.Post && paramModel != null) {
            return new UrlEncodedFormBody(getParams());
        }
        return httpBody;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return (S) this;
    }

    /**
     * The full URL: base URL and path, "{name}" segments replaced by the @HttpReplace fields, and
     * for a GET or DELETE the model's parameters as the query.
     */
    public String createFullUri() throws HttpClientException {
        if (uri == null) {
            throw new HttpClientException(ClientException.UrlIsNull, null);
        }
        String url = uri.startsWith("http") || baseUrl == null ? uri : baseUrl + uri;
        if (paramModel == null) {
            return url;
        }
        for (Field field : modelFields()) {
            HttpReplace replace = field.getAnnotation(HttpReplace.class);
            if (replace != null) {
                url = url.replace("{" + replace.value() + "}", String.valueOf(valueOf(field)));
            }
        }
        if (method != HttpMethods.Post) {
            String query = UrlEncodedFormBody.encode(getParams());
            if (query.length() > 0) {
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
        }
        return url;
    }

    /**
     * The model's fields (non-static, non-transient, without @NonHttpParam) that are not null,
     * by name. Texts, numbers and booleans as text, other objects as JSON.
     */
    public Map<String, String> getParams() throws HttpClientException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Field field : modelFields()) {
            Object value = valueOf(field);
            if (value == null || field.getAnnotation(NonHttpParam.class) != null) {
                continue;
            }
            if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                    || value instanceof Character || value instanceof Enum) {
                params.put(field.getName(), value.toString());
            } else {
                params.put(field.getName(), Json.get().toJson(value));
            }
        }
        return params;
    }

    private List<Field> modelFields() {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = paramModel.getClass(); c != HttpRichParamModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private Object valueOf(Field field) throws HttpClientException {
        try {
            return field.get(paramModel);
        } catch (IllegalAccessException e) {
            throw new HttpClientException(ClientException.SomeOtherException, e);
        }
    }
}
