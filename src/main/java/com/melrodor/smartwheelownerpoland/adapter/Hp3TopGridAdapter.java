/*
 * Feeds the top grid of a home screen from MenuChild entries, filtering which entries appear and
 * choosing each one's icon. setData rebuilds the adapter's own list: an entry whose moduleFlag is
 * "1" is kept only when its code is one of six known codes, and every other entry is kept. getView
 * reuses tiles through a Holder and picks the icon from moduleFlag and code. The six known codes
 * and the "2"/ZDGJC1 pair get bundled drawables; other entries get a loading image.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.MenuChild;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class Hp3TopGridAdapter extends BaseAdapter {
	private ArrayList<MenuChild> childList=new ArrayList<MenuChild>();
	private Context mContext;
	public Hp3TopGridAdapter(Context context){
		this.mContext=context;
	}
	/**
	 * Clears and refills its own list rather than keeping the caller's, and kept entries stay in
	 * input order. A null argument throws at size().
	 */
	public void setData(ArrayList<MenuChild> menuChildren){
		childList.clear();
		for (int i = 0; i < menuChildren.size(); i++) {
			MenuChild menuChild=menuChildren.get(i);
			if("1".equals(menuChild.moduleFlag)){
				// The six checks are separate ifs, not an else-if chain. Since a code can equal at
				// most one of them, a matching entry is added exactly once and a non-matching one
				// is dropped.
				if("WDCD".equals(menuChild.code))
					childList.add(menuChild);
					if("ZNGC_CLSJ".equals(menuChild.code))
						childList.add(menuChild);
						if("CLDM".equals(menuChild.code))
							childList.add(menuChild);
							if("ZNGC_CLXX_S".equals(menuChild.code))
								childList.add(menuChild);
								if("ZNGC_REFRIGE".equals(menuChild.code))
									childList.add(menuChild);
									if("ZNGC_Navigation".equals(menuChild.code))
										childList.add(menuChild); //add导航
			}else{
				// Entries with any other moduleFlag, including null (because "1".equals(null) is
				// false), are kept without looking at their code.
				childList.add(menuChild);
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public MenuChild getItem(int position) {
		return childList.get(position);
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
			convertView = View.inflate(mContext, R.layout.adapter_hp3_topgrid, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tvToolName=(AutofitTextView) convertView.findViewById(R.id.tvToolName);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The code-to-icon mapping below must stay in step with the six codes accepted in setData.
		MenuChild toolbar= getItem(position);
		holder.tvToolName.setText(toolbar.name);
		holder.iv_icon.setTag(position);

		// 设置图标
		if ("1".equals(toolbar.moduleFlag)) {
			if("WDCD".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_wdcd);
			}else if("ZNGC_CLSJ".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_clsj);

			}else if("CLDM".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_cldm);

			}else if("ZNGC_CLXX_S".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_clxx);

			}else if("ZNGC_REFRIGE".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_lenglianche);
			}else if("ZNGC_Navigation".equals(toolbar.code)){
				holder.iv_icon.setImageResource(R.drawable.hp3_navi_icon);
			} else {
				// Flag "1" codes outside the six get the image_loading drawable as Glide's
				// placeholder.
				Glide.with(mContext).load("").placeholder(
						R.drawable.image_loading).into(holder.iv_icon);
			}

		} else if ("2".equals(toolbar.moduleFlag)) {

			if("ZDGJC1".equals(toolbar.code)){
				String turl = URLInterface.baseUrl;
				if(turl.contains("groupapp")){
					turl=turl.replace("groupapp","");
				}
				String cturl=turl+toolbar.iconPath;
//设置图标
				holder.iv_icon.setImageResource(R.drawable.hp3_zdg);
			}else{
				// Flag "2" entries with any code other than ZDGJC1 show the loading drawable.
				holder.iv_icon.setImageResource(R.drawable.image_loading);
			}
		}else{
			// Entries with any other moduleFlag, or none, also show the loading drawable.
			holder.iv_icon.setImageResource(R.drawable.image_loading);
		}
		return convertView;
	}

	class Holder {
		private ImageView iv_icon;
		private AutofitTextView tvToolName;

	}
}
