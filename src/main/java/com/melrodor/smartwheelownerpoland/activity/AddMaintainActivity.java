/*
 * Shows a form for adding a vehicle maintenance record. On setup it fetches the vehicle plates for
 * MyApplication.classCode, then filters that list as the user types in the plate field, and a
 * plate must be picked from the list before the form can be sent. The date and item dialogs report
 * back through listener callbacks that write into text views, and request() reads those back along
 * with the edit texts. A successful submission shows a toast, sends a refresh broadcast and closes
 * the screen. A non-200 status goes to Global.messageTip, and a transport failure goes to
 * MyHttpExceptHandler.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.dialog.DateDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.MaintainItemDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.AddMaintainModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TimeType;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.param.AddMaintainParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class AddMaintainActivity extends BaseActivity implements
		TextWatcher, AdapterView.OnItemClickListener, DateDialog.OnGetDateDateListener,
		MaintainItemDialog.OnSetItemListener {

	private View ll_maintain_time, ll_maintain_item;

	private DateDialog dateDialog;

	private LoadingDialog loadingDialog;

	private MaintainItemDialog maintainItemDialog;

	private Button btn_confirm, btn_cancel;

	private TextView tv_maintain_time, tv_maintain_item;

	private EditText et_vehicle_number, et_maintain_money, et_proposer,
			et_phone, et_maintain_address, et_remark;

	private ListView lv_vehicle_number;
	private VehicleNumberAdapter vehicleNumberAdapter;
	/**
	 * Set only by onItemClick and cleared by every text change, so request() refuses to submit a
	 * plate that was typed but not picked.
	 */
	private VehicleNumber currentVehicleNumber;
	/**
	 * Starts empty and is filled once by requestVehicleNumber. Until that asynchronous response
	 * arrives, typing finds no matches.
	 */
	public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<VehicleNumber>();

	@Override
	public void initView() {
		setContentView(R.layout.activity_add_maintain);
		tv_maintain_time = (TextView) findViewById(R.id.tv_maintain_time);
		tv_maintain_item = (TextView) findViewById(R.id.tv_maintain_item);
		et_proposer = (EditText) findViewById(R.id.et_proposer);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
		et_maintain_address = (EditText) findViewById(R.id.et_maintain_address);
		et_remark = (EditText) findViewById(R.id.et_remark);
		et_maintain_money = (EditText) findViewById(R.id.et_maintain_money);
		tv_maintain_item = (TextView) findViewById(R.id.tv_maintain_item);
		ll_maintain_item = findViewById(R.id.ll_maintain_item);
		ll_maintain_time = findViewById(R.id.ll_maintain_time);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
		vehicleNumberAdapter = new VehicleNumberAdapter(this);
		lv_vehicle_number.setAdapter(vehicleNumberAdapter);
		// The fetch runs asynchronously, so setListener runs at once and does not wait for the
		// plate list.
		requestVehicleNumber();
		setListener();
	}

	private void setListener() {
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		ll_maintain_item.setOnClickListener(this);
		ll_maintain_time.setOnClickListener(this);
		et_vehicle_number.addTextChangedListener(this);
		lv_vehicle_number.setOnItemClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.add_maintain_record);
	}

	@Override
	public void onClick(View v) {
		// Passes the click to BaseActivity first, then handles this form's own views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_maintain_time:
			// A new dialog and listener are made on each tap, so no earlier dialog state carries
			// over.
			dateDialog = new DateDialog(this, null);
			dateDialog.setOnGetDateDateListener(this);
			dateDialog.show();
			break;
		case R.id.ll_maintain_item:
			maintainItemDialog = new MaintainItemDialog(this);
			maintainItemDialog.setOnSetItemListener(this);
			maintainItemDialog.show();
			break;
		case R.id.btn_confirm:
			request();
			break;
		case R.id.btn_cancel:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void requestVehicleNumber() {
		MyApplication.liteHttp.executeAsync(new VehicleNumberParam(
				MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {
					public void onSuccess(VehicleNumberModel data,
							Response<VehicleNumberModel> response) {
						if (data != null) {
							if (data.status == 200) {
								// addAll appends, so calling this twice would list each plate
								// twice. Only initView calls it.
								vehicleNumbers.addAll(data.result);
							} else {
								Global.messageTip(AddMaintainActivity.this,
										data.status, Global.message500Type);
							}
						} else {
							Toast.makeText(AddMaintainActivity.this,
									R.string.service_data_exception,
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(HttpException e,
							Response<VehicleNumberModel> response) {
						super.onFailure(e, response);
						new MyHttpExceptHandler(AddMaintainActivity.this).handleException(e);
						Log.e("HttpException:", e.getMessage());

					}
				}));
	}

	private void request() {
		String vehicle_number = et_vehicle_number.getText().toString();
		String money = et_maintain_money.getText().toString();
		String item = tv_maintain_item.getText().toString();
		String time = tv_maintain_time.getText().toString();
		String proposer = et_proposer.getText().toString();
		String phone = et_phone.getText().toString();
		String address = et_maintain_address.getText().toString();
		String remark = et_remark.getText().toString();
		// Checks run in order and only the first failure shows a toast. Proposer, phone, time,
		// address and remark are optional and are sent even if empty.
		if (StringUtil.isEmpty(vehicle_number) || currentVehicleNumber == null) {
			Toast.makeText(AddMaintainActivity.this,
					R.string.vehicle_number_no_null, Toast.LENGTH_LONG).show();
		} else if (StringUtil.isEmpty(money)) {
			Toast.makeText(AddMaintainActivity.this,
					R.string.maintain_money_not_null, Toast.LENGTH_LONG).show();
		} else if (StringUtil.isEmpty(item)) {
			Toast.makeText(AddMaintainActivity.this,
					R.string.maintain_item_not_null, Toast.LENGTH_LONG).show();
		} else {
			AddMaintainParam param = new AddMaintainParam();
			param.id = "";
			// vid and lpn come from the picked vehicle, not the typed text. They match the field
			// because any edit after the pick clears currentVehicleNumber.
			param.vid = currentVehicleNumber.id;
			param.lpn = currentVehicleNumber.lpn;
			param.sendrepairMan = proposer;
			param.sendrepairTime = time;
			param.money = money;
			param.maintainStation = address;
			param.maintainItem = item;
			param.phone = phone;
			param.remark = remark;
			// Shown before the async call and dismissed in both the success and failure callbacks.
			loadingDialog = new LoadingDialog(this, R.string.data_loading,
					false);
			loadingDialog.show();
			MyApplication.liteHttp.executeAsync(param
					.setHttpListener(new HttpListener<AddMaintainModel>() {
						public void onSuccess(AddMaintainModel data,
								Response<AddMaintainModel> response) {
							if (data != null) {
								if (data.status == 200) {
									Toast.makeText(AddMaintainActivity.this,
											R.string.tijiao_chengong,
											Toast.LENGTH_LONG).show();
									// Other screens can listen for this action to reload their
									// maintenance list before this one finishes.
									Intent intent = new Intent(
											"com.melrodor.smart.maintain.refresh");
									sendBroadcast(intent);
									finish();
								} else {
									Global.messageTip(AddMaintainActivity.this,
											data.status, Global.message500Type);
								}
							} else {
								Toast.makeText(AddMaintainActivity.this,
										R.string.service_data_exception,
										Toast.LENGTH_LONG).show();
							}
							// Runs after either branch, including after finish() on success, so
							// the dialog never stays open.
							loadingDialog.dismiss();
						}

						@Override
						public void onFailure(HttpException e,
								Response<AddMaintainModel> response) {
							super.onFailure(e, response);
							new MyHttpExceptHandler(AddMaintainActivity.this).handleException(e);
							Log.e("HttpException:", e.getMessage());
							loadingDialog.dismiss();
						}
					}));
		}
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every edit shows the list again, including the edit made by setText in onItemClick.
		lv_vehicle_number.setVisibility(View.VISIBLE);
		// An edited plate no longer matches the picked vehicle; onItemClick sets it after setText.
		currentVehicleNumber = null;
		ArrayList<VehicleNumber> savedVehicleNumber = new ArrayList<VehicleNumber>();
		for (int i = 0; i < vehicleNumbers.size(); i++) {
			VehicleNumber vehicleNumber = vehicleNumbers.get(i);
			// A case-sensitive substring match. For example, typing "12" keeps "WA12345" and
			// "KR8812" and drops "PO9876". An empty field matches every plate, so clearing it
			// lists them all.
			if (vehicleNumber.lpn.contains(s)) {
				savedVehicleNumber.add(vehicleNumber);
			}
		}
		// The adapter gets a fresh filtered list, and vehicleNumbers itself stays complete for the
		// next keystroke.
		vehicleNumberAdapter.setVehicleNumbers(savedVehicleNumber);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taken from the adapter because position indexes the filtered list, not vehicleNumbers.
		VehicleNumber vehicleNumber = (VehicleNumber) parent.getAdapter().getItem(position);
		et_vehicle_number.setText(vehicleNumber.lpn);
		// setText fires onTextChanged synchronously, which shows the list and clears the
		// selection. Hiding the list and setting the vehicle must therefore come after setText, or
		// the pick would be undone.
		lv_vehicle_number.setVisibility(View.GONE);
		currentVehicleNumber = vehicleNumber;
	}

	@Override
	public void getDateTime(String dateTime, TimeType type) {
		// The type argument is ignored. request() later sends this text unchanged as
		// sendrepairTime.
		tv_maintain_time.setText(dateTime);
	}

	@Override
	public void setItem(String item) {
		// request() rejects an empty item, so an item must be chosen here before confirming.
		tv_maintain_item.setText(item);
	}
}
