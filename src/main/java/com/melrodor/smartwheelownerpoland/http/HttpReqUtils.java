/*
 * Builds and enqueues the app's OkHttp requests, one method per server endpoint. Each method
 * creates a fresh OkHttpClient with SSLSocketClient's socket factory, trust manager and hostname
 * verifier, builds a Request on URLInterface.baseUrl plus a path, adds query parameters, and
 * passes the call to enqueue, so the response arrives on an OkHttp worker thread through the
 * caller's Callback, such as an HttpCallBack that reposts to the main thread. All methods but
 * reqTestURL send the MyApplication token as a "token" header and a classCode query parameter,
 * read from MyApplication.classCode, MyApplication.getClassCode() or shared preferences depending
 * on the method.
 */
package com.melrodor.smartwheelownerpoland.http;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.bean.RecordBean;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpReqUtils {

    /**
     * Eagerly created single instance; the class holds no instance fields, so one instance serves
     * every caller.
     */
    private static final HttpReqUtils ourInstance = new HttpReqUtils();
    /**
     * Serves both as the query parameter name and as the shared-preferences key in the shorter
     * reqRecentNotifyMsg overload.
     */
    private static final String CLASS_CODE = "classCode";

    public static HttpReqUtils getInstance() {
        return ourInstance;
    }

    private HttpReqUtils() {
    }

    /**
     * Requests a page of recent messages filtered by pidValue, pidType and plkName, taking
     * classCode from the MyApplication.classCode field. page and rows go out as pageCurrent and
     * pageSize, so page 2 with rows 20 yields pageCurrent=2&pageSize=20.
     */
    public void reqRecentNotifyMsg(int page, int rows, String bizCode, String userCode, String userName, Callback callback) {
        // A new client per call means each request gets its own connection pool rather than
        // sharing one.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);

        // The token must be non-null here, since OkHttp's addHeader rejects null values.
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/measurement/message/rentmessage").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        urlInfoBuilder.addQueryParameter("pageCurrent", String.valueOf(page));
        urlInfoBuilder.addQueryParameter("pageSize", String.valueOf(rows));
        urlInfoBuilder.addQueryParameter("pidValue", bizCode);
        urlInfoBuilder.addQueryParameter("pidType", userCode);
        urlInfoBuilder.addQueryParameter("plkName", userName);


        builder.url(urlInfoBuilder.build());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);

    }

    /**
     * Same endpoint as the overload above without the pid filters; classCode comes from shared
     * preferences instead of the MyApplication field, so the two overloads send different values
     * whenever those sources differ.
     */
    public void reqRecentNotifyMsg(int page, int rows, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);

        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/measurement/message/rentmessage").newBuilder();
        urlInfoBuilder.addQueryParameter(CLASS_CODE, SharedPreUtils.getString(CLASS_CODE, MyApplication.getAppContext()));
        urlInfoBuilder.addQueryParameter("pageCurrent", String.valueOf(page));
        urlInfoBuilder.addQueryParameter("pageSize", String.valueOf(rows));
        builder.url(urlInfoBuilder.build());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);

    }

    /**
     * Fetches every group for the current classCode, read through MyApplication.getClassCode()
     * rather than the field the other methods use.
     */
    public void reqAllTeamsList(Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);

        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/group/listAll").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.getClassCode());
        builder.url(urlInfoBuilder.build());

        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Fetches the fleet list; classCode is the only query parameter.
     */
    public void reqMyMotorcadeList(Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/vehicles/home/fleet/list").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        builder.url(urlInfoBuilder.build());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Loads home-page data filtered by the same three pid parameters as the first
     * reqRecentNotifyMsg overload.
     */
    public void reqHomePageInfoNew(String bizCode, String userCode, String userName, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/vehicles/home").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        urlInfoBuilder.addQueryParameter("pidValue", bizCode);
        urlInfoBuilder.addQueryParameter("pidType", userCode);
        urlInfoBuilder.addQueryParameter("plkName", userName);
        builder.url(urlInfoBuilder.build());
        Request request = builder.build();

        // Logs the full URL, query string included, before the call is queued.
        Logger.e("tony", "reqHomePageInfoNew:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(request).enqueue(callback);

    }


    /**
     * Searches vehicles by plate number, sent as vehiclePlantNo.
     */
    public void reqVehicleByLpnList(String lpn, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/vehicles").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        urlInfoBuilder.addQueryParameter("vehiclePlantNo", lpn);
        builder.url(urlInfoBuilder.build());
        Logger.e("tony", "reqVehicleByLpnList-\u8f66\u8f86\u6a21\u7cca\u67e5\u8be2:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Searches groups and vehicles by a name fragment, sent as nameParam.
     */
    public void reqVehicleQueryLike(String vin, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/group/queryGroupAndVehicle").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        urlInfoBuilder.addQueryParameter("nameParam", vin);
        builder.url(urlInfoBuilder.build());
        Logger.e("tony", "reqVehicleQueryLike-\u8f66\u8f86\u6a21\u7cca\u67e5\u8be2:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Posts a handling record for a message as a form body; classCode still travels in the query
     * string, not in the form.
     */
    public void reqRecordAlertMsg(RecordBean bean, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "POST";
        FormBody.Builder builder1 = new FormBody.Builder();
        // FormBody rejects null values, so msgId must be set; a null phone is sent as an empty
        // string, and userType and remark are turned into text with String.valueOf.
        FormBody formBody = builder1.add("msgId", bean.msgId)
                .add("userType", String.valueOf(bean.userType))
                .add("phone", bean.phone == null ? "" : bean.phone)
                .add("remark", String.valueOf(bean.remark)).build();
        builder.method(method, formBody);
        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/measurement/message/notice").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        builder.url(urlInfoBuilder.build());

        Logger.e("tony", "reqRecordAlertMsg-\u6d88\u606f\u8be6\u60c5\u8bb0\u5f55:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Sends a GET to the group-and-vehicle query endpoint with no request body and classCode as
     * the only query parameter.
     */
    public void reqRecordAlertMsgGet(RecordBean bean, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        FormBody.Builder builder1 = new FormBody.Builder();
        FormBody formBody = builder1.add("msgId", bean.msgId)
                .add("userType", String.valueOf(bean.userType))
                .add("phone", bean.phone == null ? "" : bean.phone)
                .add("remark", String.valueOf(bean.remark)).build();
        builder.method(method, null);

        builder.addHeader("token", MyApplication.getAppContext().getToken());

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(URLInterface.baseUrl + "/app/group/queryGroupAndVehicle").newBuilder();
        urlInfoBuilder.addQueryParameter("classCode", MyApplication.classCode);
        builder.url(urlInfoBuilder.build());

        Logger.e("tony", "reqRecordAlertMsg-\u6d88\u606f\u8be6\u60c5\u8bb0\u5f55:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }


    /**
     * Sends a bare GET to any URL, with no token header and no classCode. HttpUrl.parse returns
     * null for a string that is not a well-formed http or https URL, and newBuilder then throws a
     * NullPointerException on the caller's thread.
     */
    public void reqTestURL(String url, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        Request.Builder builder = new Request.Builder();

        String method = "GET";
        builder.method(method, null);

        HttpUrl.Builder urlInfoBuilder = HttpUrl.parse(url).newBuilder();

        builder.url(urlInfoBuilder.build());

        Logger.e("tony", "reqTestURL-\u8bf7\u6c42:" + urlInfoBuilder.toString());
        mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }

}
