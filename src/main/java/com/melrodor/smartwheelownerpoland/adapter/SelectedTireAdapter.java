/*
 * Lists selected tires with brand, specification, model and selected count, and lets the user mark
 * one tire as the test tire and the others as reference tires. Each row has two role labels. The
 * first shows the tire's current sort text, and tapping it shows or hides the second, which offers
 * the other role. Tapping the second label writes its text into the tire's sort field; choosing
 * the test role also sets every tire with another wheelId to reference, and then the whole list is
 * redrawn. The role is stored as the localized label text itself, so comparisons are made against
 * string resources.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Tire;

import java.util.ArrayList;

public class SelectedTireAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Tire> tires = new ArrayList<Tire>();

	public SelectedTireAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(ArrayList<Tire> tires){
		this.tires = tires;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return tires.size();
	}

	@Override
	public Object getItem(int position) {
		return tires.get(position);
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
			view = View.inflate(context, R.layout.adapter_selected_tire, null);
			holder.tv_brand = (TextView) view.findViewById(R.id.tv_brand);
			holder.tv_standards = (TextView) view.findViewById(R.id.tv_standards);
			holder.tv_thread = (TextView) view.findViewById(R.id.tv_thread);
			holder.tv_count = (TextView) view.findViewById(R.id.tv_count);
			holder.tv_selected_paixu = (TextView) view.findViewById(R.id.tv_selected_paixu);
			holder.tv_unselected_paixu = (TextView) view.findViewById(R.id.tv_unselected_paixu);
			holder.tv_unselected_paixu = (TextView) view.findViewById(R.id.tv_unselected_paixu);
			holder.ll_unselected_paixu = view.findViewById(R.id.ll_unselected_paixu);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Holder) view.getTag();
		}
		Tire tire = (Tire) getItem(position);
		// Text is filled in only when both the tire and its tireInfo are present.
		if(tire != null && tire.tireInfo != null){
			holder.tv_brand.setText(tire.tireInfo.wheelBrand);
			holder.tv_standards.setText(tire.tireInfo.wheelSpecification);
			holder.tv_thread.setText(tire.tireInfo.wheelModel);
			// Concatenating with an empty string passes text to setText, rather than a number that
			// would be read as a resource id.
			holder.tv_count.setText(""+tire.selectedCount);
			holder.tv_selected_paixu.setText(tire.sort);
			// The second label always offers the opposite role. A tire sorted as reference is
			// offered test; any other sort value, null included, is offered reference.
			if(context.getString(R.string.reference_tire).equals(tire.sort)){
				holder.tv_unselected_paixu.setText(R.string.test_tire);
			}else {
				holder.tv_unselected_paixu.setText(R.string.reference_tire);
			}
		}
		// These tags link a row's parts for the handlers below: the first label holds its sibling
		// label, and the second holds the tire. Both are rewritten on every bind, so recycled rows
		// point at the current tire.
		holder.tv_selected_paixu.setTag(holder.tv_unselected_paixu);
		holder.tv_unselected_paixu.setTag(tire);
		holder.tv_selected_paixu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView textView = (TextView) v.getTag();
				if(textView.getVisibility() == View.VISIBLE){
					textView.setVisibility(View.GONE);
				}else{
					textView.setVisibility(View.VISIBLE);
				}
			}
		});
		holder.tv_unselected_paixu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tire tire2 = (Tire) v.getTag();
				TextView textView = (TextView) v;
				// The tapped label's text becomes the tire's new role, so the stored sort value is
				// the localized string the user sees.
				tire2.sort = textView.getText().toString();
				textView.setVisibility(View.GONE);
				if(tire2.sort.equals(context.getString(R.string.test_tire))){
					// Every tire with a different wheelId is reset to reference, so after test is
					// chosen only tires sharing the tapped wheelId can keep the test role.
					for(int i = 0;i<tires.size();i++){
						Tire tire3 = tires.get(i);
						if(tire3.tireInfo.wheelId != tire2.tireInfo.wheelId){
							tire3.sort = context.getString(R.string.reference_tire);
						}
					}
				}
				// Redraws every row so the changed roles of the other tires also appear.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	class Holder {
		private TextView tv_brand;
		private TextView tv_standards;
		private TextView tv_thread;
		private TextView tv_count;
		private TextView tv_selected_paixu;
		private TextView tv_unselected_paixu;
		private View ll_unselected_paixu;
	}
}
