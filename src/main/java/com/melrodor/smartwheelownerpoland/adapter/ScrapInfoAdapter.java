/*
 * Shows monthly scrap counts, one row per ScrapStatisticsSon in the list passed to setData. Each
 * row has a year-month label and a count, and recycled rows are reused through the same
 * Holder-in-tag scheme as the other adapters.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.ScrapStatisticsSon;

import java.util.ArrayList;

public class ScrapInfoAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<ScrapStatisticsSon> scrapStatisticsSons = new ArrayList<ScrapStatisticsSon>();
	public ScrapInfoAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Stores the caller's list as it is and redraws; a null list would fail in getCount.
	 */
	public void setData(ArrayList<ScrapStatisticsSon> scrapStatisticsSons){
		this.scrapStatisticsSons = scrapStatisticsSons;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return scrapStatisticsSons.size();
	}

	@Override
	public Object getItem(int position) {
		return scrapStatisticsSons.get(position);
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
			view = View.inflate(context, R.layout.adapter_scrap_info, null);
			holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			holder.tv_scrap_count = (TextView) view.findViewById(R.id.tv_scrap_count);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Holder) view.getTag();
		}
		ScrapStatisticsSon scrapStatisticsSon = (ScrapStatisticsSon) getItem(position);
		// Year and month are joined with a hyphen exactly as stored, with no padding or
		// formatting.
		holder.tv_date.setText(scrapStatisticsSon.year+"-"+scrapStatisticsSon.month);
		holder.tv_scrap_count.setText(scrapStatisticsSon.retireCount);
		return view;
	}

	class Holder {
		private  TextView tv_date;
		private  TextView tv_scrap_count;

	}
}
