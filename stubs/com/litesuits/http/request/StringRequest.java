// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request;

import com.litesuits.http.response.Response;

import java.nio.charset.Charset;

/**
 * A request whose result is the answer as text.
 */
public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String uri) {
        super(uri);
    }

    @Override
    public String parse(byte[] data, Response<String> response) {
        String raw = new String(data, Charset.forName("UTF-8"));
        response.setRawString(raw);
        return raw;
    }
}
