/*
 * Feeds a list or grid of menu entries, one row per MenuChild, each with a title and an icon.
 * setData swaps in a new list and triggers a redraw. getView recycles rows through a Holder kept
 * in the row's tag and picks each icon in a fixed order: a remote image when the entry's
 * moduleFlag is "2", otherwise a bundled drawable chosen by the entry's code, otherwise a remote
 * image from its icon path. The shared ImageLoader instance does all remote loads.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.CarNumberDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainMenuAdapter extends BaseAdapter {

	class Holder {
		private TextView tv_title;
		private ImageView iv_icon;
	}

	private Context context;
	/**
	 * Public, and reassigned by setData, so getCount and getItem read whatever list was passed in
	 * last. The adapter keeps the caller's list reference rather than a copy, so later edits to
	 * that list appear only after notifyDataSetChanged.
	 */
	public ArrayList<MenuChild> childs = new ArrayList<MenuChild>();

	private CarNumberDialog carNumberDialog;
	private TipDialog dialog;

	public MainMenuAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	ImageLoader imageLoader;

	/**
	 * The list must not be null, because getCount calls size() on it without a check on the next
	 * redraw.
	 */
	public void setData(ArrayList<MenuChild> childs) {
		this.childs = childs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return childs.size();
	}

	@Override
	public Object getItem(int position) {
		return childs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_main_common,
					null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Tags the icon with its current row position. The tag is refreshed on every bind, so a
		// recycled view never reports the row it showed before.
		holder.iv_icon.setTag(position);

		// 处理 数据
		MenuChild child = (MenuChild) getItem(position);

		String title = child.name;
		String imageUrl = child.iconPath;

		// Any pending load is cancelled and the placeholder set first so a recycled row never
		// keeps the previous entry's icon.
		// Entries that match nothing below keep the placeholder.
		imageLoader.cancelDisplayTask(holder.iv_icon);
		holder.iv_icon.setImageResource(R.drawable.image_loading);
		holder.tv_title.setText(title);
		// Remote icons: every occurrence of "groupapp" is removed from the base URL and the
		// entry's iconPath is appended directly, with no separator added, so iconPath must already
		// be relative to that trimmed base. This branch wins over every code match below, even
		// when the code is one of the listed ones.
		if("2".equals(child.moduleFlag)){
		imageLoader.displayImage(
				URLInterface.baseUrl.replace("groupapp", "")+ child.iconPath, holder.iv_icon);
		}else if("ZNGC_XMGL".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_project_manage);
		}else if("ZNGC_CLGL_1".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_wheel_manage);
		}else if("ZNGC_CLGL_2".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_cheliang);
		}else if("ZNGC_CLDM_2".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_cldm);
		}else if("ZNGC_EWM".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_ewmxz);
		}else if("ZNGC_BBSJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_bbsj);
		}else if("ZNGC_MapSwitch".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_qhdt);
		}else if("ZNGC_GJQH".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_yyqh);
		}else if("ZNGC_UNIT".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_dwsz);
		}else if("ZNGC_TC".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.set_tc);
		}else if("ZNGC_GJTJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_goujing);
		}else if("ZNGC_TireAlarm".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_goujing);
		}else if("ZNGC_XLTJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_xiaolv);
		}else if("ZNGC_LCTJ_T".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_lctj);
		}else if("ZNGC_BFTJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_baofei);
		}else if("ZNGC_GZTJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_guzhang);
		}else if("ZNGC_CLDM".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_cldm);
		}else if("ZNGC_GJHF".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_gjhf);
		}else if("ZNGC_CLXX".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_clxx);
		}else if("ZNGC_DDRW".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_ddrw);
		}else if("ZNGC_LCTJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_lctj);
		}else if("ZNGC_YHFX".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_yhfx);
		}else if("ZNGC_FYZC".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_fyzc);
		}else if("ZNGC_YYETJ".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_yyetj);
		}else if("ZNGC_WZCX".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_wzcx);
		}else if("ZNGC_CLBF".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.btn_clbf_x);
		}else if("ZNGC_ZDGJC".equals(child.code)){
			holder.iv_icon.setImageResource(R.drawable.fleet_zdgjc);
		}else if(!StringUtil.isAnyEmpty(imageUrl)){
			   imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "")+imageUrl,
						holder.iv_icon);
		}
		return convertView;
	}
}
