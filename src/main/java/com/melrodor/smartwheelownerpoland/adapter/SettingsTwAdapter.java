/*
 * Renders the same shared key list, Global.ZNGC_Cs, as SettingsAdapter, but with a different icon
 * set and an extra account-modify entry, and it adds no key to the list. Each row's key string
 * chooses its icon and title; a key that matches no branch leaves the row's icon and title
 * untouched.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;

public class SettingsTwAdapter extends BaseAdapter{
	
	private Context context;
	public SettingsTwAdapter(Context context) {
		super();
		this.context = context;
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
		// Calling equals on the literal keeps a null entry from throwing; such an entry simply
		// matches no branch.
		String string = (String) getItem(position);
		if("ZNGC_EWM".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_erweima);
			holder.tv_title.setText(R.string.barcode_download);
		}else if("ZNGC_BBSJ".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_banben);
			holder.tv_title.setText(R.string.version_update);
		}else if("ZNGC_GJQH".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_yuyan);
			holder.tv_title.setText(R.string.language_switch2);
		}else if("ZNGC_UNIT".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_danwei);
			holder.tv_title.setText(R.string.unit_settings);
		}else if("ZNGC_TC".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_tuichu);
			holder.tv_title.setText(R.string.exit);
		}else if("ZNGC_ACCOUNT_MODIFY".equals(string)){
			holder.iv_icon.setImageResource(R.drawable.set_zhanghu);
			holder.tv_title.setText(R.string.set_tw_account);
		}
		return view;
	}

	class Holder {
		private TextView tv_title;
		private ImageView iv_icon;
	}
}
