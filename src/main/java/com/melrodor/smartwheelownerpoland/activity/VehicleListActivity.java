/*
 * Shows the vehicles of the current fleet in one list. It asks the server for the fleet's
 * vehicles, using the fleet's classCode and a type read from the launching Intent. A toggle
 * switches every row of the adapter between two states at once. onResume and onPause report the
 * start and end of this page to the analytics service. The loading dialog opens before the single
 * request and closes in both the success and the failure callback.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleListAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleList;
import com.melrodor.smartwheelownerpoland.model.VehicleListModel;
import com.melrodor.smartwheelownerpoland.model.param.VehiclesListParam;

import java.util.ArrayList;

/**
 * 车辆列表
 */
public class VehicleListActivity extends BaseActivity {

	private ListView lv_vehicle;
	private VehicleListAdapter adapter;
	private ArrayList<VehicleList> vehicleLists = new ArrayList<VehicleList>();
	/**
	 * Sent with the request; when the Intent has no "type" extra it is 8.
	 */
	private int type;
	private TextView tv_all_up_down;
	private TextView tv_motorcade;
	private LoadingDialog loadingDialog;

	@Override
	public void refreshData() {
	}

	@Override
	public void initView() {
		setContentView(R.layout.vehicle_list_activity);
		type = getIntent().getIntExtra("type", 8);
		tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
		// Shows the fleet name held by the application object.
		tv_motorcade.setText(MyApplication.groupName);
		tv_all_up_down = (TextView) findViewById(R.id.tv_all_up_down);
		lv_vehicle = (ListView) findViewById(R.id.lv_vehicle);
		adapter = new VehicleListAdapter(this);
		lv_vehicle.setAdapter(adapter);
		loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog.show();
		tv_all_up_down.setOnClickListener(this);
		// Loads only once here, because refreshData() does nothing.
		request();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.vehicle_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same label, so each visible period is timed.
		StatService.onPageStart(this, getString(R.string.vehicle_list));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.vehicle_list));
	}

	/**
	 * 获取车队的车辆
	 */
	private void request() {
		MyApplication.liteHttp.executeAsync(new VehiclesListParam(MyApplication.classCode,
				type).setHttpListener(new HttpListener<VehicleListModel>() {

			@Override
			public void onSuccess(VehicleListModel model, Response<VehicleListModel> response) {
				if (model != null) {
					if (model.status == 200) {
						// Replaces the list with the server's result rather than adding to it.
						vehicleLists = model.result;
						adapter.setVehicleLists(vehicleLists);
					} else {
						Global.messageTip(VehicleListActivity.this, model.status, Global.message500Type);
					}
				} else {
					Toast.makeText(VehicleListActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
							.show();
				}
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<VehicleListModel> res) {
				super.onFailure(e, res);
				new MyHttpExceptHandler(VehicleListActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}
		}));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_all_up_down:
			// The label itself holds the toggle state. When it reads all_up, the adapter gets
			// false and the label changes to all_down. Any other label gives true and changes back
			// to all_up.
			String txt = tv_all_up_down.getText().toString();
			if (getString(R.string.all_up).equals(txt)) {
				adapter.setIsAllDowns(false);
				tv_all_up_down.setText(R.string.all_down);
			} else {
				adapter.setIsAllDowns(true);
				tv_all_up_down.setText(R.string.all_up);
			}
			break;

		default:
			break;
		}
	}
}
