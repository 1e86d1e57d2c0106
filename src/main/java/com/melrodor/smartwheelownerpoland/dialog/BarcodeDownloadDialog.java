/*
 * Shows two remote images, one for Android and one for iOS, whose URLs the server returns. The
 * constructor wires the cancel text, builds the image options and starts the request at once, so
 * each new instance issues one request while a loading dialog covers it. The async listener fills
 * the ImageViews on a 200 status, reports other statuses or an empty body, and closes the loading
 * dialog on success or failure.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Barcode;
import com.melrodor.smartwheelownerpoland.model.BarcodeModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.BarcodeParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BarcodeDownloadDialog extends CustomDiaglog implements View.OnClickListener {
	private Context context;
	private TextView tv_cancel;

	private ImageView iv_android;
	private ImageView iv_ios;
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private LoadingDialog loadingDialog;

	public BarcodeDownloadDialog(Context context) {
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.6,
				R.layout.dialog_barcode_download);
		this.context = context;
		iv_android = (ImageView) findViewById(R.id.iv_android);
		iv_ios = (ImageView) findViewById(R.id.iv_ios);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		imageLoader = ImageLoader.getInstance();
		// The same placeholder is shown while loading, for an empty URL and on failure; memory and
		// disk caching are off, so every display downloads the image again.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading)
				.showImageForEmptyUri(R.drawable.image_loading).showImageOnFail(R.drawable.image_loading)
				.cacheInMemory(false).cacheOnDisk(false).build();
		tv_cancel.setOnClickListener(this);
		request();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void request() {
		loadingDialog = new LoadingDialog(context, R.string.data_loading, false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new BarcodeParam(VersionTypeUtil.versionType).setHttpListener(new HttpListener<BarcodeModel>() {
			// onEnd only logs the request URI and raw body; any error while logging is caught so
			// it cannot break the callback.
			@Override
			public void onEnd(Response<BarcodeModel> response) {
				super.onEnd(response);
				try {
					Logger.e("dev", "BarcodeParam Req:" + response.getRequest().createFullUri());
					Logger.e("dev", "BarcodeParam Result:" + response.getRawString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(BarcodeModel barcodeModel, Response<BarcodeModel> response) {
				// A null model gives a toast, a non-200 status goes to Global.messageTip, and on
				// 200 an empty URL leaves that ImageView untouched.
				if (barcodeModel != null) {
					if (barcodeModel.status == 200) {
						Barcode barcode = barcodeModel.result;
						if (!StringUtil.isEmpty(barcode.androidImage)) {
							imageLoader.displayImage(barcode.androidImage, iv_android, options);
						}
						if (!StringUtil.isEmpty(barcode.iosImage)) {
							imageLoader.displayImage(barcode.iosImage, iv_ios, options);
						}
					} else {
						Global.messageTip(context, barcodeModel.status, Global.message500Type);
					}
				} else {
					Toast.makeText(context, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				// Reached on every success path, so the loading dialog closes whatever the reply
				// held.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<BarcodeModel> response) {
				super.onFailure(e, response);
				loadingDialog.dismiss();
			}
			
		}));
	}

	/**
	 * Only tv_cancel registers this listener, so any click here closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
