/*
 * Turns LiteHttp failures into messages for the user: client errors show a tips dialog on the
 * given activity, network errors a short toast, server errors a tips dialog with the exception
 * text. Each switch has only a default branch, so every exception type in a category is handled
 * alike. Every handler clears the activity reference, so one instance shows at most one
 * client-error dialog; later client errors return silently.
 */
package com.melrodor.smartwheelownerpoland.http;

import android.app.Activity;
import android.widget.Toast;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.exception.ServerException;
import com.litesuits.http.exception.handler.HttpExceptionHandler;
import com.litesuits.http.utils.HttpUtil;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

public class MyHttpExceptHandler extends HttpExceptionHandler {

    /**
     * Held only until the first exception is handled, then set to null to drop the reference.
     */
    private Activity activity;

    public MyHttpExceptHandler(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onClientException(HttpClientException orgEx,
                                     ClientException realEx) {
        switch (orgEx.getExceptionType()) {
            default:
                // Covers both a handler built with null and one already used once.
                if (activity == null) {
                    return;
                }
                // Showing a dialog on a finishing activity can throw, so failures here are only
                // logged.
                try {
                    HttpUtil.showTips(activity, activity
                            .getString(R.string.app_name), activity
                            .getString(R.string.service_data_exception));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity = null;
                break;
        }
    }

    @Override
    protected void onNetException(HttpNetException orgEx, NetException realEx) {
        switch (orgEx.getExceptionType()) {

            default:
                try {
                    // Uses the application context, so the toast appears even after activity is
                    // null.
                    Toast.makeText(
                            MyApplication.getAppContext(),
                            MyApplication.getAppContext().getString(R.string.tip_connect_server_failed),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity = null;
                break;
        }
    }

    @Override
    protected void onServerException(HttpServerException orgEx,
                                     ServerException realEx, HttpStatus status) {
        switch (orgEx.getExceptionType()) {
            default:
                // Uses the application context and puts orgEx.toString() into the message.
                HttpUtil.showTips(MyApplication.getAppContext(), MyApplication
                                .getAppContext().getString(R.string.app_name),
                        "Server Exception:\n" + orgEx.toString());
                activity = null;
                break;
        }
    }

}
