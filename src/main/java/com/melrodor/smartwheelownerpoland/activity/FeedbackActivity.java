/*
 * Collects a recommendation and optional contact details and posts them, with the current account
 * id, as a FeedbackParam. An empty recommendation is rejected locally with a toast. Otherwise a
 * loading dialog covers the async request, and a toast reports the result.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.FeedbackModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.FeedbackParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/** 用户反馈 */
public class FeedbackActivity extends BaseActivity {
	/**
	 * Created only after validation passes, so an empty recommendation never opens a dialog that
	 * would need dismissing.
	 */
	private LoadingDialog loadingDialog;

	private EditText et_recommendation, et_contact_info;
	private Button btn_refer;

	@Override
	public void initView() {
		this.setContentView(R.layout.activity_feedback);

		et_recommendation = (EditText) this.findViewById(R.id.et_recommendation);
		et_contact_info = (EditText) this.findViewById(R.id.et_contact_info);
		btn_refer = (Button) this.findViewById(R.id.btn_refer);
		setListener();
	}

	private void setListener() {
		btn_refer.setOnClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.feedback);
	}

	/**
	 * Sends the text as typed. Only the recommendation must be non-empty, and the contact field
	 * may be blank.
	 */
	public void request() {
		String recommendation = et_recommendation.getText().toString();
		String contactInfo = et_contact_info.getText().toString();
		if (StringUtil.isEmpty(recommendation)) {
			Toast.makeText(this, R.string.recommendation_not_null, Toast.LENGTH_LONG).show();
			return;
		}

		// Non-cancelable loading dialog; each outcome callback dismisses it.
		loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
		loadingDialog.show();

		FeedbackParam param = new FeedbackParam();
		param.content = recommendation;
		param.contactInformation = contactInfo;
		// Ties the feedback to the signed-in account held in MyApplication.
		param.createdUser = MyApplication.accountId;

		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<FeedbackModel>() {
			@Override
			public void onSuccess(FeedbackModel data, Response<FeedbackModel> response) {
				// Only a non-null body with status 200 reports success; anything else reports
				// failure.
				if (data != null && data.status == 200) {
					Toast.makeText(FeedbackActivity.this, R.string.refer_success2, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(FeedbackActivity.this, R.string.refer_failure, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<FeedbackModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				new MyHttpExceptHandler(FeedbackActivity.this).handleException(e);
				loadingDialog.dismiss();
			}
		}));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_refer://发送
			request();
			break;
		default:
			break;
		}
	}

	@Override
	public void refreshData() {

	}
}
