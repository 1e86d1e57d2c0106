/*
 * Lets the user type a vehicle plate, suggests matching plates from the server and, on the query
 * button, opens trace playback for the chosen vehicle. Each text change sends queryCarNumber with
 * the typed text, and its reply fills the adapter and shows or hides the suggestion list. A chosen
 * vehicle lands in CurrentCarNumber, either by tapping a suggestion or when the only suggestion
 * equals the typed text; the query button reads it. setType must be called before the query button
 * is used, because a switch on a null enum throws NullPointerException.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QueryType;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

public class CarNumberDialog extends CustomDiaglog implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
	private Context context;
	private Button btn_query;
	private Button btn_cancel;
	private EditText et_car_number;
	private ListView lv_car_number;
	private String car_number;
	/**
	 * Chooses what the query button does; only trace_Play_Back starts an activity, any other type
	 * just closes the dialog.
	 */
	private QueryType type;
	private LoadingDialog loadingDialog;
	private CarNumberAdapter carNumberAdapter;
	/**
	 * Set by onItemClick or by a reply whose single suggestion equals the typed text.
	 */
	private CarNumber CurrentCarNumber;
	public CarNumberDialog(Context context) {
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.4,
				R.layout.dialog_car_number);

		this.context = context;
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		et_car_number = (EditText) findViewById(R.id.et_car_number);
		lv_car_number = (ListView) findViewById(R.id.lv_car_number);
		carNumberAdapter = new CarNumberAdapter(context);
		lv_car_number.setAdapter(carNumberAdapter);
		btn_query.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		et_car_number.addTextChangedListener(this);
		lv_car_number.setOnItemClickListener(this);
	}

	public void setType(QueryType type) {
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_query:
			car_number = et_car_number.getText().toString();
			if (StringUtil.isEmpty(car_number)) {
				Toast.makeText(context, R.string.car_number_no_null, Toast.LENGTH_LONG).show();
				return;
			}
			// trace_Play_Back takes the plate and id from CurrentCarNumber, which onItemClick sets, or
			// a single suggestion equal to the typed plate. The typed text is used only for the
			// empty check.
			switch (type) {
			case trace_Play_Back:
				if (CurrentCarNumber == null) {
					Toast.makeText(context, R.string.car_number_no_null, Toast.LENGTH_LONG).show();
					return;
				}
				VehicleRollCall vehicleRollCall = new VehicleRollCall();
				vehicleRollCall.vehiclePlantNo = CurrentCarNumber.vehiclePlantNo;
				vehicleRollCall.vehicleId = CurrentCarNumber.vehicleId;
				Intent intent = Global.GoToTracePlayBack(context);
				// The receiving activity has to read the vehicle under this same extra key,
				// VehicleRollCall.
				intent.putExtra("VehicleRollCall", vehicleRollCall);
				context.startActivity(intent);
				break;
			default:
				break;
			}
			// Runs after every type once the text is non-empty, so the dialog closes even when no
			// activity was started.
			dismiss();
			break;
		default:
			break;
		}
	}
	public void queryCarNumber(String vehiclePlantNo) {
		MyApplication.liteHttp.executeAsync(new QueryCarNumberParam(MyApplication.classCode, vehiclePlantNo).setHttpListener(new HttpListener<CarNumberModel>() {
			@Override
			public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
				// A non-200 status, a reply with no body or no plate list, an empty result or a
				// failure all hide the suggestion list.
				if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
					int sum = carNumberModel.result.size();
					if (sum > 0) {
						// The adapter gets the new list before visibility is decided, so a hidden
						// list still holds the latest reply.
						carNumberAdapter.setData(carNumberModel.result);
						// Example: typed AB123 and one reply AB123 selects it and hides the list;
						// one reply AB1234 leaves the list visible for a tap. The comparison is
						// case-sensitive.
						if (sum == 1) {
							String carNumber = et_car_number.getText().toString();
							if(carNumberModel.result.get(0).vehiclePlantNo.equals(carNumber)){
								CurrentCarNumber = carNumberModel.result.get(0);
								lv_car_number.setVisibility(View.INVISIBLE);
							}else{
								lv_car_number.setVisibility(View.VISIBLE);

							}
						}else{
							lv_car_number.setVisibility(View.VISIBLE);

						}
					} else {
							lv_car_number.setVisibility(View.INVISIBLE);

					}
				} else {
					lv_car_number.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onFailure(HttpException e, Response<CarNumberModel> response) {
				super.onFailure(e, response);
				lv_car_number.setVisibility(View.INVISIBLE);
				Log.e("onFailure", e.getMessage());
				// The cast requires the dialog to be built with an Activity context, or it throws
				// ClassCastException.
				MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler((Activity) context);
				myHttpExceptHandler.handleException(e);
			}
		}));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires for each edit, including the setText in onItemClick, so choosing a suggestion
		// sends one more query for the chosen plate.
		queryCarNumber(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter through the ListView, so the adapter's items must be
		// CarNumber objects.
		CarNumber carNumber = (CarNumber) parent.getItemAtPosition(position);
		CurrentCarNumber = carNumber;
		et_car_number.setText(carNumber.vehiclePlantNo);
		// 选中车牌后隐藏自动补全列表
		lv_car_number.setVisibility(View.INVISIBLE);

	}
}
