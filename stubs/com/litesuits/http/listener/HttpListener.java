// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.listener;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/**
 * The callbacks of a request. They run on the main thread unless runOnUiThread is false;
 * onLoading and onUploading are called only when asked for in the constructor.
 */
public abstract class HttpListener<T> {
    private boolean runOnUiThread;
    private boolean readingNotify;
    private boolean uploadingNotify;

    public HttpListener() {
        this(true, false, false);
    }

    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.runOnUiThread = runOnUiThread;
        this.readingNotify = readingNotify;
        this.uploadingNotify = uploadingNotify;
    }

    /**
     * This stub offers only the start, success, failure, end, loading and uploading callbacks.
     * LiteHttp's HttpListener also has cancel, retry and redirect callbacks, and no such call
     * reaches a subclass here.
     */
    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }

    public void onLoading(AbstractRequest<T> request, long total, long len) {
    }

    public void onUploading(AbstractRequest<T> request, long total, long len) {
    }

    public final void notifyCallStart(final AbstractRequest<T> request) {
        run(new Runnable() {
            @Override
            public void run() {
                onStart(request);
            }
        });
    }

    public final void notifyCallSuccess(final T data, final Response<T> response) {
        run(new Runnable() {
            @Override
            public void run() {
                onSuccess(data, response);
            }
        });
    }

    public final void notifyCallFailure(final HttpException e, final Response<T> response) {
        run(new Runnable() {
            @Override
            public void run() {
                onFailure(e, response);
            }
        });
    }

    public final void notifyCallEnd(final Response<T> response) {
        run(new Runnable() {
            @Override
            public void run() {
                onEnd(response);
            }
        });
    }

    public final void notifyCallLoading(final AbstractRequest<T> request, final long total, final long len) {
        if (readingNotify) {
            run(new Runnable() {
                @Override
                public void run() {
                    onLoading(request, total, len);
                }
            });
        }
    }

    public final void notifyCallUploading(final AbstractRequest<T> request, final long total, final long len) {
        if (uploadingNotify) {
            run(new Runnable() {
                @Override
                public void run() {
                    onUploading(request, total, len);
                }
            });
        }
    }

    private void run(Runnable call) {
        if (runOnUiThread) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
