// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.impl.huc;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Does the HTTP exchange of a request with java.net.HttpURLConnection.
 */
public class HttpUrlClient {

    /**
     * Sends the request and returns the parsed answer; fills the response's status and text.
     */
    public <T> T connect(HttpConfig config, AbstractRequest<T> request, Response<T> response) throws HttpException {
        String url = request.createFullUri();
        HttpBody body = request.getHttpBody();
        HttpListener<T> listener = request.getHttpListener();
        byte[] data;
        HttpStatus status;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(config.getConnectTimeout());
            conn.setReadTimeout(config.getSocketTimeout());
            conn.setRequestMethod(request.getMethod().name().toUpperCase());
            if (config.getUserAgent() != null) {
                conn.setRequestProperty("User-Agent", config.getUserAgent());
            }
            for (Map.Entry<String, String> header : config.getCommonHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                body.writeTo(buffer);
                byte[] content = buffer.toByteArray();
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", body.getContentType());
                conn.setFixedLengthStreamingMode(content.length);
                OutputStream out = conn.getOutputStream();
                for (int done = 0; done < content.length; ) {
                    int n = Math.min(4096, content.length - done);
                    out.write(content, done, n);
                    done += n;
                    if (listener != null) {
                        listener.notifyCallUploading(request, content.length, done);
                    }
                }
                out.close();
            }
            int code = conn.getResponseCode();
            status = new HttpStatus(code, conn.getResponseMessage());
            response.setHttpStatus(status);
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            long total = conn.getContentLength();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                    if (listener != null) {
                        listener.notifyCallLoading(request, total, buffer.size());
                    }
                }
                in.close();
            }
            conn.disconnect();
            data = buffer.toByteArray();
        } catch (IOException e) {
            throw new HttpNetException(NetException.NetworkUnstable, e);
        }
        if (status.getCode() < 200 || status.getCode() >= 300) {
            response.setRawString(new String(data, Charset.forName("UTF-8")));
            throw new HttpServerException(status);
        }
        try {
            return request.parse(data, response);
        } catch (Exception e) {
            throw new HttpClientException(ClientException.SomeOtherException, e);
        }
    }
}
