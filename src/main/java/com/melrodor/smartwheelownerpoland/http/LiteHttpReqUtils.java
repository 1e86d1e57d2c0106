/*
 * Issues requests through the app-wide LiteHttp instance instead of OkHttp; the single method
 * wraps its arguments and the current classCode in a TwNoticesListParam and runs it
 * asynchronously, delivering a TwNoticeBeanModel to the listener.
 */
package com.melrodor.smartwheelownerpoland.http;

import com.litesuits.http.listener.HttpListener;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TwNoticeBeanModel;
import com.melrodor.smartwheelownerpoland.model.param.TwNoticesListParam;

public class LiteHttpReqUtils {

    private static final LiteHttpReqUtils ourInstance = new LiteHttpReqUtils();

    public static LiteHttpReqUtils getInstance() {
        return ourInstance;
    }

    private LiteHttpReqUtils() {
    }


    public void getTwNoticeList(String groupId, int noticeType, int pageCurrent, int pageSize, HttpListener<TwNoticeBeanModel> listener) {
        // The listener is attached to the param before executeAsync, so it is in place when the
        // request starts.
        MyApplication.liteHttp.executeAsync(new TwNoticesListParam(MyApplication.classCode, noticeType, groupId, pageCurrent, pageSize).setHttpListener(listener));
    }

}
