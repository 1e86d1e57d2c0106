/*
 * A dialog-style screen that announces a new app version. It shows the version name and scrollable
 * release notes from the "Version" extra. It returns result 1 when the user taps download and 2
 * when the user taps cancel. Touching outside never closes it. When forceUpgradeFlag is "1", the
 * cancel button is hidden.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Version;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

public class TipVersionActivity extends BaseComActivity implements View.OnClickListener{
	private TextView tv_vesion;
	private TextView tv_vesion_content;
	private Button btn_download;
	private Button btn_cancel;
	private ImageView img_top;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tip_version);
		setFinishOnTouchOutside(false);
		// Precondition: the intent carries a non-null Version under "Version"; its fields are read
		// right below.
		Version version= (Version) getIntent().getSerializableExtra("Version");
		String forceUpgradeFlag=getIntent().getStringExtra("forceUpgradeFlag");
		tv_vesion= (TextView) findViewById(R.id.tv_vesion);
		tv_vesion_content= (TextView) findViewById(R.id.tv_vesion_content);
		btn_cancel= (Button) findViewById(R.id.btn_cancel);
		btn_download= (Button) findViewById(R.id.btn_download);
		img_top= (ImageView) findViewById(R.id.img_top);
		tv_vesion.setText(version.appVersion);
		tv_vesion_content.setText(version.remark);
		btn_cancel.setOnClickListener(this);
		btn_download.setOnClickListener(this);
		// "1".equals is null-safe, so a missing flag counts as an optional upgrade.
		if("1".equals(forceUpgradeFlag)){
			btn_cancel.setVisibility(View.GONE);
		}else{
			btn_cancel.setVisibility(View.VISIBLE);
		}
		tv_vesion_content.setMovementMethod(ScrollingMovementMethod.getInstance()); 
		// Stores the offered version code each time the dialog opens, whether or not the user then
		// downloads.
		SharedPreUtils.putInt("newest_versionCode", version.versioncode, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// Result codes the caller reads: 2 means cancel, 1 below means download.
			setResult(2);
			finish();
			break;
		case R.id.btn_download:
			setResult(1);
			finish();
			break;
		default:
			break;
		}
	}
}
