/*
 * Feeds the home function grid from HomeTwBean items, showing a name, a remotely loaded icon and a
 * red alert badge per tile. setData swaps in the list and triggers a redraw. getView inflates a
 * tile only when no recycled view is passed in, and otherwise takes the Holder back from the
 * view's tag. The icon is fetched through the shared Universal Image Loader instance instead of
 * coming from the bean as a drawable.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.HomeTwBean;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomeFuncsNewAdapter extends BaseAdapter {
	private ArrayList<HomeTwBean> beans = new ArrayList<HomeTwBean>();
	private Context context;

	public HomeFuncsNewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the caller's list itself, not a copy, so changes to it show only after another
	 * setData or notifyDataSetChanged. Passing null makes getCount throw.
	 */
	public void setData(ArrayList<HomeTwBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public HomeTwBean getItem(int position) {
		return beans.get(position);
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
			convertView = View.inflate(context,
					R.layout.adapter_gv_funcs_tw_new, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_icon = (ImageView) convertView.findViewById(R.id.tv_icon);
			holder.tv_count_red = (TextView) convertView
					.findViewById(R.id.tv_count_red);
			holder.tv_count_yellow = (TextView) convertView
					.findViewById(R.id.tv_count_yellow);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		HomeTwBean bean = getItem(position);
		holder.tv_name.setText(bean.getNameTw());
		// The icon URL is baseUrl with every occurrence of "groupapp" removed (String.replace
		// swaps all matches), followed by the bean's relative icon path. It is requested on every
		// bind, so a recycled tile is pointed at its new item's icon.
		ImageLoader.getInstance().displayImage(URLInterface.baseUrl.replace("groupapp", "")+bean.getIconPath(), holder.tv_icon);
		// 显示提醒数量
		if (bean.getAlertCount() > 0) {
			holder.tv_count_red.setVisibility(View.VISIBLE);
			holder.tv_count_yellow.setVisibility(View.GONE);
			// A count of 150 shows "99+", a count of 42 shows "42"; the yellow badge stays hidden
			// either way.
			if (bean.getAlertCount() > 99) {
				holder.tv_count_red.setText("99+");
			} else {
				holder.tv_count_red.setText(String.valueOf(bean.getAlertCount()));
			}
		} else {
			// Zero or negative counts hide both badges, undoing a badge shown for the recycled
			// tile's previous item.
			holder.tv_count_red.setVisibility(View.GONE);
			holder.tv_count_yellow.setVisibility(View.GONE);
		}
		return convertView;
	}

	class Holder {
		private ImageView tv_icon;
		private TextView tv_name;
		private TextView tv_count_yellow;
		private TextView tv_count_red;
	}
}
