/*
 * Confirmation dialog that reuses the generic tip layout. The constructor fills the tip from the
 * counts in the model's result, and confirm starts ViolationListActivity with the result's vehicle
 * ids. The model must carry a non-null result when the dialog is built, because the constructor
 * reads it at once.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.ViolationListActivity;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;

/**
 * Shows how many violation queries the fleet has and how many remain, and on confirm opens the
 * violation list for the vehicle ids the caller put into the model's result.
 */
public class QueryViolationDialog extends CustomDiaglog implements View.OnClickListener
{
	private Context context;
	private QueryViolationNumModel queryViolationNumModel;

	public QueryViolationDialog(Context context, QueryViolationNumModel queryViolationNumModel)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.3, R.layout.dialog_tip_confirm);
		this.context = context;
		this.queryViolationNumModel = queryViolationNumModel;
		((TextView) findViewById(R.id.tv_tip)).setText(context.getString(R.string.query_violation_num_tip,
				queryViolationNumModel.result.number, queryViolationNumModel.result.remanentNum));
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Dismissing first closes the dialog on either button; only confirm then opens the list.
		dismiss();
		if (v.getId() == R.id.btn_confirm)
		{
			Intent intent = new Intent(context, ViolationListActivity.class);
			// The ids go under the key "vehicleIds", and the list screen must read them under that
			// same name.
			intent.putExtra("vehicleIds", queryViolationNumModel.result.vehicleIds);
			context.startActivity(intent);
		}
	}
}
