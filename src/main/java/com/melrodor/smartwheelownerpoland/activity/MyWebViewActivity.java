/*
 * Shows a server page inside an AdvancedWebView. initView builds the page address from the
 * intent's "Url" extra plus the locale, token, account id and class code held in MyApplication,
 * loads it, and puts the "name" extra in the top bar. Lifecycle calls and activity results are
 * passed on to the web view, and its listener callbacks show or hide a progress bar and toast load
 * errors. Tapping the title copies a version of the address without the token; tapping the left
 * top-bar item closes the screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.AdvancedWebView;

public class MyWebViewActivity extends BaseActivity implements AdvancedWebView.Listener, View.OnClickListener{

	private AdvancedWebView mWebView;
	private String url;
	private TextView top_tv_mid;
	private View top_ll_left;
	private ProgressBar pb_webloading;
	private String name;
	/**
	 * Full loaded address including the token; stays empty when no Url extra was given.
	 */
	private String temp = "";
	/**
	 * Same address as temp minus the token parameter; stays empty without a Url extra, so the
	 * title tap then copies an empty string.
	 */
	private String copyUrl = "";

	@Override
	public void initView() {
		setContentView(R.layout.activity_my);

		url = getIntent().getStringExtra("Url");
		name = getIntent().getStringExtra("name");

		mWebView = (AdvancedWebView) findViewById(R.id.webview);
		mWebView.setListener(this, this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			mWebView.getWebViewClient();
		}
		// With no Url extra the web view loads nothing, but the title and listeners are still set
		// up below.
		if (!StringUtil.isAnyEmpty(url)) {
			// Every "groupapp" in baseUrl is removed, then the path and a query string are
			// appended, e.g. path "a/b" gives base + "a/b?locale=…&token=…&userId=…&classCode=…";
			// the path must not already hold a query, since "?" is always added.
			temp = URLInterface.baseUrl.replace("groupapp", "") + url + "?locale=" + MyApplication.language + "&token=" + MyApplication.getAppContext().getToken()
					+ "&userId=" + MyApplication.accountId + "&classCode=" + MyApplication.classCode;
			copyUrl = URLInterface.baseUrl.replace("groupapp", "") + url + "?locale=" + MyApplication.language
					+ "&userId=" + MyApplication.accountId + "&classCode=" + MyApplication.classCode;
			mWebView.loadUrl(temp);
			// the full URL carries the session token, so only the page path is logged
			Logger.e("tony", "MyWebView:" + url);
		}

		top_tv_mid = (TextView) findViewById(R.id.top_tv_mid);
		top_ll_left = findViewById(R.id.top_ll_left);
		pb_webloading = (ProgressBar) findViewById(R.id.pb_webloading);

		if (!StringUtil.isAnyEmpty(name)) {
			top_tv_mid.setText(name);
		}

		// Must follow the findViewById calls, because addListener dereferences top_ll_left and
		// top_tv_mid.
		addListener();
	}

	private void addListener() {
		top_ll_left.setOnClickListener(this);
		top_tv_mid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// copies the loaded URL, without the session token, to the clipboard
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("GC_URL", copyUrl));
				ToastUtil.showShortToastCenter(copyUrl + "\n已複製。");
			}
		});
	}

	@Override
	public void changeTopBarValue() {

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The web view resumes after the activity and pauses before it in onPause, mirroring each
		// other.
		mWebView.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		mWebView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mWebView.onDestroy();

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		mWebView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		// Only a true result from the web view lets the default back handling close the activity;
		// false keeps the screen open.
		if (!mWebView.onBackPressed()) { return;}

		super.onBackPressed();
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		pb_webloading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(String url) {
		pb_webloading.setVisibility(View.GONE);
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
		// The error description is both toasted and logged; no retry is attempted.
		ToastUtil.showLongToastTop(description);
		Logger.e("tony", "MyWebViewActivity: " + description);
	}

	@Override

	public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
	}

	@Override
	public void onExternalPageRequest(String url) {
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// Only the left top-bar item uses this listener; the title has its own anonymous one.
		if (vid == R.id.top_ll_left) {
			finish();
		}
	}

	@Override
	public void refreshData() {

	}
}
