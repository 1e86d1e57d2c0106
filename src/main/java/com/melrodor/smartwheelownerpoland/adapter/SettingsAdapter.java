/*
 * Builds the settings menu from the shared key list Global.ZNGC_Cs, mapping each key string to an
 * icon and a title. When MyApplication.isChinese is set, the constructor adds a map-switch key to
 * that shared list, so the change reaches anything else that reads it. getCount and getItem read
 * the list directly, so its size at draw time decides how many rows appear.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;

import java.util.ArrayList;

public class SettingsAdapter extends BaseAdapter{
	
	private Context context;
	public SettingsAdapter(Context context) {
		super();
		this.context = context;
		// Cs is the shared list itself, so the insertion below changes Global.ZNGC_Cs for every
		// reader.
		ArrayList<String> Cs = Global.ZNGC_Cs;
		// Only insert the map entry once; the adapter may be created repeatedly
		if(MyApplication.isChinese && !Cs.isEmpty() && !Cs.contains("ZNGC_MapSwitch")){
			// The key goes two places before the end; in a five-key list it lands at index 3, just
			// ahead of the last two keys.
			Cs.add(Cs.size()-2, "ZNGC_MapSwitch");
		}
	}

	@Override
	public int getCount() {
		return Global.ZNGC_Cs.size();
	}

	@Override
	public Object getItem(int position) {
		return Global.ZNGC_Cs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if(convertView == null){
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_general_situation, null);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Holder) view.getTag();
		}
		holder.iv_icon.setTag(position);
		// A null entry is treated as an empty key, which matches none of the branches below.
		String str = "";
		if(getItem(position) != null){
			str = (String) getItem(position);
		}
		if("ZNGC_EWM".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_ewm);
			holder.tv_title.setText(R.string.barcode_download);
		}else if("ZNGC_BBSJ".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_bbsj);
			holder.tv_title.setText(R.string.version_update);
		}else if("ZNGC_GJQH".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_country);
			holder.tv_title.setText(R.string.language_switch2);
		}else if("ZNGC_UNIT".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_unit_x);
			holder.tv_title.setText(R.string.unit_settings);
		}else if("ZNGC_MapSwitch".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.icon_data_select);
			holder.tv_title.setText(R.string.switch_map);
		}else if("ZNGC_TC".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_exit_x);
			holder.tv_title.setText(R.string.exit);
		}
		return view;
	}

	class Holder {
		private TextView tv_title;
		private ImageView iv_icon;
	}
}
