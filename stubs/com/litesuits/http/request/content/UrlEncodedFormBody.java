// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content;

import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Parameters sent as an application/x-www-form-urlencoded body.
 */
public class UrlEncodedFormBody extends HttpBody {
    private String content;

    public UrlEncodedFormBody(Map<String, String> params) throws HttpClientException {
        content = encode(params);
    }

    /**
     * name=value pairs, URL-encoded in UTF-8, joined by "&".
     */
    public static String encode(Map<String, String> params) throws HttpClientException {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new HttpClientException(ClientException.SomeOtherException, e);
        }
        return sb.toString();
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.getBytes(Charset.forName("UTF-8")));
    }
}
