/*
 * Binds a list of Warn items to two-text rows, a title and a value, reusing inflated rows through
 * a Holder kept in the view tag; setData swaps the list and redraws.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Warn;

import java.util.ArrayList;

public class AlarmsAdapter  extends BaseAdapter{

	private Context context;
	
	private ArrayList<Warn> warns = new ArrayList<Warn>();
	
	public AlarmsAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<Warn> warns) {
		this.warns = warns;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return warns.size();
	}

	@Override
	public Object getItem(int position) {
		return warns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		
		// A recycled row already carries its Holder as its tag, so only new rows inflate
		// adapter_alarms and look up the two text views.
		if(convertView != null){
			view = convertView;
			holder = (Holder) view.getTag();
		}else {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_alarms, null);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_value = (TextView) view.findViewById(R.id.tv_value);
			view.setTag(holder);
		}
		
		Warn warn = (Warn) getItem(position);
		
		holder.tv_title.setText(warn.title);
		// Appending "" always hands setText a String, so the value is shown as text whatever its
		// type and an integer value is never taken for a resource id.
		holder.tv_value.setText(warn.value + "");
		
		return view;
	}
	
	class Holder{
		
		private TextView tv_title;
		private TextView tv_value;
		
	}

}
