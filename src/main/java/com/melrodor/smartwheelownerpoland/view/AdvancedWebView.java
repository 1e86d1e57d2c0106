/*
 * Wires a WebView's client, chrome client and download listener to one Listener set by
 * setListener, dropping events while none is set. A page's file input starts the system picker
 * through the activity, and the pending callback waits in mFileUploadCallback until the activity
 * forwards onActivityResult. onBackPressed and onDestroy are meant for the activity's own back-key
 * and teardown handlers.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports page start, finish, errors and downloads to one Listener, handles the
 * back key by going back in its history, and serves the page's file inputs through the system
 * file picker (the activity forwards onActivityResult).
 */
public class AdvancedWebView extends WebView {
    /**
     * Chosen so onActivityResult can tell the picker's result apart from the activity's other
     * results.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Null until setListener; without it page file inputs get no picker.
     */
    private Activity mActivity;
    private Listener mListener;
    /**
     * At most one chooser is pending at a time; cleared once answered.
     */
    private ValueCallback<Uri[]> mFileUploadCallback;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures reach the listener; a failing image or script inside
                // the page is not reported.
                if (mListener != null && request.isForMainFrame()) {
                    mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false tells WebView that no chooser was shown.
                if (mActivity == null) {
                    return false;
                }
                if (mFileUploadCallback != null) {
                    // An earlier request still waiting is answered with null first, so its page
                    // input is not left hanging.
                    mFileUploadCallback.onReceiveValue(null);
                }
                mFileUploadCallback = filePathCallback;
                // The intent is built from the page's input, such as its accepted types; its
                // result comes back through onActivityResult.
                mActivity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (mListener != null) {
                    // The name is the URL's last path segment: for .../files/report.pdf?v=2 it is
                    // report.pdf, since the query is not part of the path.
                    String suggestedFilename = Uri.parse(url).getLastPathSegment();
                    mListener.onDownloadRequested(url, suggestedFilename, mimetype, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    /**
     * The activity starts the file picker; the listener hears the page events.
     */
    public void setListener(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onDestroy() {
        // Detached from its parent before destroy so the layout no longer holds it.
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_PICKER && mFileUploadCallback != null) {
            // parseResult gives null when the picker was cancelled, which tells the page no file
            // was chosen.
            mFileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so a later chooser starts fresh and the same callback is not answered twice.
            mFileUploadCallback = null;
        }
    }

    /**
     * Goes back one page if there is one. Returns true when there was none, so the activity may
     * close.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            // False after going back, since the key was used for page history.
            return false;
        }
        return true;
    }

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }
}
