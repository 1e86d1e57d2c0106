/*
 * Shows the violation detail of one vehicle. initView reads a serialized ViolationListSon from the
 * "ViolationListSon" extra, shows its lpn, untreated count, points and fine, then requests details
 * by its vehicleId. Without that extra no fields are filled and no request is sent. The response
 * supplies the driver name for the header and the rows for the list adapter, and the loading
 * dialog opened by request is closed in each callback branch.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ViolationDetailAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ViolationDetailModel;
import com.melrodor.smartwheelownerpoland.model.ViolationListSon;
import com.melrodor.smartwheelownerpoland.model.param.ViolationDetailParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/**
 * 违章详情界面
 */
public class ViolationDetailActivity extends BaseActivity {
	private TextView tv_vehicle_number;
	private TextView tv_driver;
	private TextView tv_not_do;
	private TextView tv_deduct_marks;
	private TextView tv_fine;

    private ListView lv_violation_detail;

	private ViolationListSon violationListSon;

    private ViolationDetailAdapter violationDetailAdapter;
	
	private LoadingDialog loadingDialog;

	@Override
	public void initView() {
		setContentView(R.layout.activity_violation_detail);
		violationListSon = (ViolationListSon) getIntent().getSerializableExtra("ViolationListSon");
		tv_vehicle_number = (TextView) findViewById(R.id.tv_vehicle_number);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_not_do = (TextView) findViewById(R.id.tv_not_do);
		tv_deduct_marks = (TextView) findViewById(R.id.tv_deduct_marks);
		tv_fine = (TextView) findViewById(R.id.tv_fine);
		lv_violation_detail = (ListView) findViewById(R.id.lv_violation_detail);
		violationDetailAdapter = new ViolationDetailAdapter(ViolationDetailActivity.this);
		lv_violation_detail.setAdapter(violationDetailAdapter);
		// The summary values come straight from the list entry passed in, so they show before the
		// detail request returns.
		if (violationListSon!=null) {
			tv_not_do.setText(violationListSon.untreated);
			tv_deduct_marks.setText(violationListSon.fen);
			tv_fine.setText(violationListSon.money);
			tv_vehicle_number.setText(violationListSon.lpn);
			request(violationListSon.vehicleId);
		}
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.violation_detail);
	}

	public void request(int vehicleId) {
		// A new dialog is made on each call and stored in the field that the callbacks dismiss.
		loadingDialog = new LoadingDialog(ViolationDetailActivity.this, R.string.data_loading,false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new ViolationDetailParam(vehicleId).setHttpListener(new HttpListener<ViolationDetailModel>() {

			@Override
			public void onSuccess(ViolationDetailModel model, Response<ViolationDetailModel> response) {
				if (model != null) {
					// Only status 200 updates the driver label and the list. Other statuses show a
					// status message and a null response shows a toast, leaving the view as it
					// was.
					if (model.status == 200) {
						// Without a driver name the label is followed by "--" instead of an empty
						// value.
						if (StringUtil.isEmpty(model.result.driverName)) {
							tv_driver.setText(getString(R.string.driver)+"--");
						}else {
							tv_driver.setText(getString(R.string.driver)+model.result.driverName);
						}
						violationDetailAdapter.setData(model.result.details);
					} else {
						Global.messageTip(ViolationDetailActivity.this, model.status, Global.message500Type);
					}
				} else {
					Toast.makeText(ViolationDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<ViolationDetailModel> response) {
				// Failures are logged and passed to the exception handler, then the dialog closes.
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				MyHttpExceptHandler httpExceptHandler = new MyHttpExceptHandler(ViolationDetailActivity.this);
				httpExceptHandler.handleException(e);
				loadingDialog.dismiss();
			}
		}));
	}

	@Override
	public void refreshData() {
		
	}
}
