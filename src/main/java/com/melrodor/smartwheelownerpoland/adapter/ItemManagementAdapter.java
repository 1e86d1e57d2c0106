/*
 * Shows one row per ItemManagement record: wheel model, plate, project name, brand, and two dates.
 * Both dates arrive as text in "yyyy-MM-dd HH:mm:ss" form. They are parsed with ymdhmsFormat and
 * reformatted with ymdFormat, so only the year-month-day part is displayed. setData replaces the
 * list, and getView binds either a recycled or a newly inflated row through its Holder.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.ItemManagement;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ItemManagementAdapter extends BaseAdapter {
	private ArrayList<ItemManagement> itemManagements = new ArrayList<ItemManagement>();
	private Context context;
	/**
	 * Both formats are instance fields shared by every getView call. SimpleDateFormat is not
	 * thread-safe, so these should only be used from the thread that runs getView.
	 */
	SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
	public ItemManagementAdapter(Context context){
		this.context=context;
	}
	/**
	 * Stores the caller's list itself rather than a copy. A null list makes getCount throw.
	 */
	public void setData(ArrayList< ItemManagement> itemManagements){
		this.itemManagements = itemManagements;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return itemManagements.size();
	}

	@Override
	public Object getItem(int position) {
		return itemManagements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView =  View.inflate(context,
					R.layout.adapter_item_management, null);
			holder.tv_brand_huawen = (TextView) convertView.findViewById(R.id.tv_brand_huawen); //品牌
			holder.tv_lpn = (TextView) convertView.findViewById(R.id.tv_lpn);
			holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			holder.tv_test_update = (TextView) convertView.findViewById(R.id.tv_test_update);
			holder.tv_tire_brand = (TextView) convertView.findViewById(R.id.tv_tire_brand);
			holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		ItemManagement item = (ItemManagement) getItem(position);
		holder.tv_brand_huawen.setText(item.wheelModel);

		// An empty measure time clears the field. A value that fails to parse only logs the stack
		// trace and leaves the text view unchanged, so a recycled row keeps the date it showed
		// before.
		if (!StringUtil.isEmpty(item.lastMeasureTime)) {
			try {
				holder.tv_test_update.setText(ymdFormat.format(ymdhmsFormat.parse(item.lastMeasureTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			holder.tv_test_update.setText("");
		}

		// The creation time follows the same rule: empty clears, unparseable leaves the recycled
		// text, and valid text is cut to its date part.
		if (!StringUtil.isEmpty(item.createdTime)) {
			try {
				holder.tv_create_time.setText(ymdFormat.format(ymdhmsFormat.parse(item.createdTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			holder.tv_create_time.setText("");
		}

		// These three fields are set on every bind, so no value from a recycled row survives in
		// them.
		holder.tv_lpn.setText(item.lpn);
		holder.tv_item_name.setText(item.projectName);
		holder.tv_tire_brand.setText(item.brand);
		return convertView;
	}
	class  Holder{
		private TextView tv_brand_huawen;
		private TextView tv_lpn;
		private TextView tv_item_name;
		private TextView tv_test_update;
		private TextView tv_tire_brand;
		private TextView tv_create_time;
	}

}
