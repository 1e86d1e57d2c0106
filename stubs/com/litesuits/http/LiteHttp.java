// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a background executor against the configured base URL and reports to each
 * request's listener: onStart, then onSuccess or onFailure, then onEnd.
 */
public class LiteHttp {
    private final HttpConfig config;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    LiteHttp(HttpConfig config) {
        this.config = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    public HttpConfig getConfig() {
        return config;
    }

    public <T> void executeAsync(HttpRichParamModel<T> model) {
        executeAsync(model.buildRequest());
    }

    /**
     * Returns nothing in this stub, while LiteHttp's executeAsync returns the request's
     * FutureTask.
     */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        if (request.getBaseUrl() == null) {
            request.setBaseUrl(config.getBaseUrl());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private <T> void perform(AbstractRequest<T> request) {
        HttpListener<T> listener = request.getHttpListener();
        Response<T> response = new Response<T>(request);
        if (listener != null) {
            listener.notifyCallStart(request);
        }
        try {
            T data = connect(request, response);
            response.setResult(data);
            if (listener != null) {
                listener.notifyCallSuccess(data, response);
            }
        } catch (HttpException e) {
            if (listener != null) {
                listener.notifyCallFailure(e, response);
            }
        }
        if (listener != null) {
            listener.notifyCallEnd(response);
        }
    }

    /**
     * One exchange, tried again after a network failure up to the configured retry count.
     */
    private <T> T connect(AbstractRequest<T> request, Response<T> response) throws HttpException {
        if (config.isDetectNetwork()) {
            ConnectivityManager cm = (ConnectivityManager) config.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                throw new HttpNetException(NetException.NetworkNotAvailable, null);
            }
        }
        for (int retry = 0; ; retry++) {
            try {
                return config.getHttpClient().connect(config, request, response);
            } catch (HttpNetException e) {
                if (retry >= config.getDefaultMaxRetryTimes()) {
                    throw e;
                }
            }
        }
    }
}
