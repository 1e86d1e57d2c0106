/*
 * Hosts the in-app shop as a WebView inside a fragment. onCreateView inflates the layout, turns on
 * zoom, wide viewport, overview mode and JavaScript, and loads the shop's mobile index page. If
 * inflation fails, a centred TextView with an error message replaces the page. The public handler
 * lets other code post a Message whose obj is a cookie string; it stores that cookie for the shop
 * page and reloads the page. MyWebViewClient keeps each followed link inside the same WebView.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

public class ShopFragment extends Fragment {

    private Activity activity;

    private View view;

    private WebView webView;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment. It uses activity and webView, so it needs onCreateView to have run
     * first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // createInstance must come before CookieSyncManager.getInstance below. sync() then
            // flushes the stored cookie before the page is loaded again.
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // msg.obj is cast to String, so a message carrying any other type throws
            // ClassCastException here.
            cookieManager.setCookie("https://www.mall.example/mobile/cn/index.html", (String) msg.obj);
            CookieSyncManager.getInstance().sync();
            webView.loadUrl("https://www.mall.example/mobile/cn/index.html");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activity = getActivity();

        // Inflation errors are caught and printed so the fallback text view below can stand in for
        // the page instead of the app crashing.
        try {
            view = inflater.inflate(R.layout.fragment_shop, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the fallback case the method returns early and webView is never assigned.
        if (view == null) {
            String msg = "Load error!! Please contact the Developer.. " +
                    "\n\nError: " + "";
            TextView text = new TextView(activity);
            text.setGravity(Gravity.CENTER);
            text.setText(msg);
            view = text;
            return view;
        }

        webView = (WebView) view.findViewById(R.id.webView);
        // Installs the client before the first loadUrl so that links on the first page are also
        // kept inside this view.
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();

        webView.getSettings().setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        // The first load happens without any cookie from the handler. A later handler message
        // reloads the page with the cookie set.
        webView.loadUrl("http://www.mall.example/mobile/cn/index.html");
        // The login token is masked so it never reaches the log
        Log.e("url", "url = " + "http://test.mall.example/wap/?user=" + MyApplication.userName + "&token =" + "***");

        return view;
    }

    //Web视图
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in the fragment's own WebView and returns true, which tells the
            // WebView this code has handled the navigation itself.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Reads the cookie for the finished URL only so the log can say whether one exists;
            // the value itself is never printed.
            String CookieStr = cookieManager.getCookie(url);
            Log.e("cookies", "Cookies = " + (CookieStr == null ? null : "***"));
            super.onPageFinished(view, url);
        }
    }
}
