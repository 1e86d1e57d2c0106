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


    public void getTwNoticeList(String title, int page, int rows, int type, HttpListener<TwNoticeBeanModel> listener) {
        MyApplication.liteHttp.executeAsync(new TwNoticesListParam(MyApplication.classCode, page, title, rows, type).setHttpListener(listener));
    }

}
