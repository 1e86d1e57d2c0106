/*
 * Location picker dialog. The constructor loads the province list once, binds it to the wheel
 * through the inner adapter and wires the buttons. Confirm reads the wheel's current index back
 * into that same list, because the adapter and onClick share the provinces field.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.view.wheel.WheelView;
import com.melrodor.smartwheelownerpoland.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;

/**
 * 省市区选择. The province is picked on a wheel filled from Global.getProvinceList(); the app holds
 * no city or district list, so those two are typed. Confirm hands all three to the listener.
 */
public class ProvinceCityDialog extends CustomDiaglog implements View.OnClickListener
{
	private OnGetProvinceCityDistrictLitener listener;
	private WheelView wv_province;
	private EditText et_city, et_district;
	private ArrayList<String> provinces;

	public ProvinceCityDialog(Context context)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.8, MyApplication.height * 0.6, R.layout.dialog_province_city);
		// Held in a field so that the adapter's rows and onClick's lookup index the same list.
		provinces = Global.getProvinceList();
		wv_province = (WheelView) findViewById(R.id.wv_province);
		wv_province.setViewAdapter(new ProvinceAdapter(context));
		// Five rows of the wheel are shown at once.
		wv_province.setVisibleItems(5);
		et_city = (EditText) findViewById(R.id.et_city);
		et_district = (EditText) findViewById(R.id.et_district);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	/**
	 * Sets the listener (the name is the one the callers use).
	 */
	public void OnGetProvinceCityDistrictLitener(OnGetProvinceCityDistrictLitener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_confirm && listener != null)
		{
			// getCurrentItem is the wheel position, which equals the list index because the
			// adapter draws row i from provinces.get(i). City and district are passed as typed and
			// may be empty.
			listener.getProvinceCityDistrict(provinces.get(wv_province.getCurrentItem()),
					et_city.getText().toString(), et_district.getText().toString());
		}
		dismiss();
	}

	/**
	 * One centred TextView per province.
	 */
	private class ProvinceAdapter implements WheelViewAdapter
	{
		private Context context;

		ProvinceAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent)
		{
			// Reuses the recycled row when it is a TextView, as every row made here is, and
			// creates a new one otherwise.
			TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setText(provinces.get(index));
			return textView;
		}

		@Override
		public int getItemsCount()
		{
			// The item count is the list size, so the wheel's indexes run from 0 to size - 1.
			return provinces.size();
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent)
		{
			// Empty items are blank TextViews, and one handed back by the wheel is reused.
			return convertView != null ? convertView : new TextView(context);
		}

		/**
		 * Observers are ignored: nothing here changes the list after the adapter is built, so
		 * there is no change to report.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer)
		{
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer)
		{
		}
	}

	public static interface OnGetProvinceCityDistrictLitener
	{
		public void getProvinceCityDistrict(String prov, String city, String district);
	}
}
