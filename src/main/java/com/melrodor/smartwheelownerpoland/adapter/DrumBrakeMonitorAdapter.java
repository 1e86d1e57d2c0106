/*
 * Shows a plain list of strings, one per row, in the shared single-text row layout. setData swaps
 * in a new list and redraws. getView reuses recycled rows through a Holder kept in the view tag
 * and writes the string at that position into the row's only text view.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

import java.util.ArrayList;

public class DrumBrakeMonitorAdapter extends BaseAdapter {
	private ArrayList<String> strings=new ArrayList<String>();

	private Context context;

	public  DrumBrakeMonitorAdapter(Context context){
		this.context=context;
	}

	/**
	 * Keeps the given list, not a copy. A null list would make getCount fail.
	 */
	public void setData(ArrayList<String> strings) {
		this.strings = strings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return strings.size();
	}

	@Override
	public Object getItem(int position) {
		return strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h=null;
		View view=null;
		if(convertView==null){
			h=new Holder();
			view=View.inflate(context, R.layout.adapter_comm, null);
			h.tv_comm= (TextView) view.findViewById(R.id.tv_comm);
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		String son= (String) getItem(position);
		h.tv_comm.setText(son);
		return view;
	}


	class Holder{
	   private TextView tv_comm;
	}
}
