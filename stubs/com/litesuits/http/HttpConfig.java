// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.Json;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.impl.huc.HttpUrlClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of a LiteHttp, also its builder (LiteHttp.build(context) ... create()).
 */
public class HttpConfig {
    private Context context;
    private HttpUrlClient httpClient = new HttpUrlClient();
    private String baseUrl;
    private boolean debugged;
    private boolean doStatistics;
    private boolean detectNetwork;
    private String userAgent;
    private int socketTimeout = 20000;
    private int connectTimeout = 20000;
    private int defaultMaxRetryTimes;
    private Map<String, String> commonHeaders = new LinkedHashMap<String, String>();

    HttpConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }

    public Context getContext() {
        return context;
    }

    public HttpUrlClient getHttpClient() {
        return httpClient;
    }

    public HttpConfig setHttpClient(HttpUrlClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    /**
     * Sets the converter for JSON answers and object-valued parameters (Json.get()).
     */
    public HttpConfig setJsonConvertor(Json json) {
        Json.set(json);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * When the system property fleet.server is set (for example http://127.0.0.1:8080, for runs and
     * tests against the fleet server stand-in), it takes the place of the URL's scheme and host.
     */
    public HttpConfig setBaseUrl(String baseUrl) {
        String server = System.getProperty("fleet.server");
        this.baseUrl = server == null ? baseUrl : baseUrl.replaceFirst("^[a-z]+://[^/]+", server);
        return this;
    }

    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    public HttpConfig setDoStatistics(boolean doStatistics) {
        this.doStatistics = doStatistics;
        return this;
    }

    public boolean isDetectNetwork() {
        return detectNetwork;
    }

    /**
     * When true, a request fails with NetException.NetworkNotAvailable while there is no network.
     */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public HttpConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public HttpConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public int getDefaultMaxRetryTimes() {
        return defaultMaxRetryTimes;
    }

    /**
     * How many times a request is tried again after a network failure.
     */
    public HttpConfig setDefaultMaxRetryTimes(int defaultMaxRetryTimes) {
        this.defaultMaxRetryTimes = defaultMaxRetryTimes;
        return this;
    }

    /**
     * Headers sent with every request.
     */
    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public HttpConfig setCommonHeaders(List<NameValuePair> headers) {
        commonHeaders = new LinkedHashMap<String, String>();
        for (NameValuePair header : headers) {
            commonHeaders.put(header.getName(), header.getValue());
        }
        return this;
    }
}
