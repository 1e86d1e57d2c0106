/*
 * Shows one row per key in the static Global.ZNGC_Ds list, recycling rows through a Holder. Each
 * bind tags the icon with its position and sets the adapter itself as the icon's click listener;
 * onClick reads that tag back to look up the same key. "ZNGC_AZPC" opens UpdateVersionActivity,
 * and "ZNGC_CDLT" shows an exit TipDialog; each of these also logs a StatService event.
 * "ZNGC_XMLB" gets an icon and title but no click action. The adapter has no setter, so it never
 * notifies its view when that list changes.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.UpdateVersionActivity;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TipType;

public class WheelTestAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context context;

	public WheelTestAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reads the static list on every call, so the count is whatever Global.ZNGC_Ds holds at
		// that moment.
		return Global.ZNGC_Ds.size();
	}

	@Override
	public Object getItem(int position) {
		return Global.ZNGC_Ds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_general_situation, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The position tag is set on every bind, not only on inflation; otherwise a recycled icon
		// would keep its earlier row's position, and onClick would act on the wrong key.
		holder.iv_icon.setTag(position);
		String key = (String) getItem(position);

		// A key matching none of the three branches leaves the icon and title from whatever row
		// this view showed before.
		if ("ZNGC_AZPC".equals(key)) {
			holder.iv_icon.setImageResource(R.drawable.btn_bbsj_x);
			holder.tv_title.setText(R.string.azpc);
		} else if ("ZNGC_CDLT".equals(key)) {
			holder.iv_icon.setImageResource(R.drawable.btn_exit_x);
			holder.tv_title.setText(R.string.cdlt);
		} else if ("ZNGC_XMLB".equals(key)) {
			// 项目列表
			holder.iv_icon.setImageResource(R.drawable.btn_exit_x);
			holder.tv_title.setText(R.string.xmlb);
		}
		holder.iv_icon.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Unboxes the tag set in getView; the key is looked up at click time, so it comes from the
		// list as it is now.
		int position = (Integer) v.getTag();
		String key = (String) getItem(position);
 
		if ("ZNGC_AZPC".equals(key)) {
			intent = new Intent(context, UpdateVersionActivity.class);
			StatService.onEvent(context, "zngc_bbsj_event", "车轮报废");
		} else if ("ZNGC_CDLT".equals(key)) {
			StatService.onEvent(context, "zngc_tc_event", "车轮报废");
			// This branch opens a dialog instead of an activity, so intent stays null and the
			// startActivity below is skipped.
			new TipDialog(context,TipType.Exit,R.string.comfirm_exit).show();
		} else if ("ZNGC_XMLB".equals(key)) {
			// 项目列表
		}
		// Only the AZPC branch assigns intent, so only it starts an activity.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	class Holder {
		private ImageView iv_icon;
		private TextView tv_title;
	}
}
