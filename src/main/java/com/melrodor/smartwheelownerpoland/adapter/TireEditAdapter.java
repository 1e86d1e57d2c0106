/*
 * A list adapter that draws one row per axle (CarShaft), with up to four tire slots showing
 * location and brand, and lets the user tick tires whose brand, specification and model are all
 * filled in. Selection lives in the public selectedTires list and in allType, which getView reads
 * on every rebind to force each checkbox on, force it off, or leave it as it is. Every tap on a
 * tire slot or on the select-all control updates that state and sends a broadcast with action
 * "com.melrodor.smart.item.selected.tire" carrying isChecked and isAll (and, for single taps, the
 * Tire). It then redraws through notifyDataSetChanged. The constructor casts its Context to
 * AddItemActivity, whose selectedTiresTemp list caps single-tire selection, and headFlag hides
 * fixed row positions.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AddItemActivity;
import com.melrodor.smartwheelownerpoland.activity.TireInfoActivity;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TireEditAdapter extends BaseAdapter {

	/**
	 * Row data, one CarShaft per list position; setData stores the given list reference itself and
	 * getCarShafts hands out that same list.
	 */
	private List<CarShaft> carShafts = new ArrayList<>();

	private Context context;

	private AddItemActivity addItemActivity;

	private TireInfoActivity tireInfoActivity;

	private Resources res;

	/**
	 * Checkbox mode read by getView: 1 forces every offered tire checkbox on, 2 forces it off, and
	 * 0 leaves tire boxes alone but clears the select-all box. Single-tire taps set 0; the
	 * select-all tap sets 1 or 2.
	 */
	private int allType = 0;

	private int vehicleId;

	/**
	 * Tires currently ticked; emptied by setData and by every select-all tap, and grown or shrunk
	 * one Tire at a time by the slot tap handlers.
	 */
	public ArrayList<Tire> selectedTires = new ArrayList<>();

	public List<CarShaft> getCarShafts() {
		return carShafts;
	}

	/**
	 * Selection is cleared because the old Tire objects no longer belong to the rows shown;
	 * allType is left as it was, so a previous select-all mode still applies to the new rows.
	 */
	public void setData(List<CarShaft> data) {
		carShafts = data;
		selectedTires.clear();
		notifyDataSetChanged();
	}

	/**
	 * Row-hiding mode: 0 shows every row, 2 or 3 hide positions 0 to 2, and any other value hides
	 * positions 3 to 5; see the end of getView.
	 */
	private int headFlag = 0;

	/**
	 * The cast throws ClassCastException unless the context is an AddItemActivity, so the adapter
	 * can only be created from that activity.
	 */
	public TireEditAdapter(Context context) {
		this.context = context;
		addItemActivity = (AddItemActivity) context;
		res = context.getResources();
	}

	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	@Override
	public int getCount() {
		return carShafts.size();
	}

	@Override
	public Object getItem(int position) {
		return carShafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's child views so a recycled row skips findViewById. Each of the four slots
	 * has an ll_ container, a tv_ location label, a tv_ brand label, a cb_ checkbox and a v_ click
	 * target.
	 */
	private static class ViewHolder {
		private TextView tv_first_brand_name, tv_second_brand_name, tv_third_brand_name, tv_forth_brand_name;
		private TextView tv_first_tire, tv_second_tire, tv_third_tire, tv_forth_tire, tv_car_number;
		private CheckBox cb_first_tire, cb_second_tire, cb_third_tire, cb_forth_tire, cb_all;
		private View ll_first_tire, ll_second_tire, ll_third_tire, ll_forth_tire, ll_tire;
		private View v_first_tire, v_second_tire, v_third_tire, v_forth_tire, v_cb_all;
		private View ll_all_selected, ll_vehicle_number;
		private View view_divider, ll_axis_left, ll_axis_right;
	}

	/**
	 * Binds a row in stages whose order matters: the first-axle header layout, the brand and
	 * checkbox of each tire, the labels and tags, the headFlag row hiding, the slot visibility by
	 * tireInfo, then the listeners. Later stages overwrite visibilities set by earlier ones.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled, so any view property changed in one branch below has to be set again
		// on every bind, or a later row inherits it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_tire_edit, null);
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);
			holder.ll_tire = convertView.findViewById(R.id.ll_tire);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);
			holder.ll_vehicle_number = convertView.findViewById(R.id.ll_vehicle_number);
			holder.ll_all_selected = convertView.findViewById(R.id.ll_all_selected);
			holder.cb_all = (CheckBox) convertView.findViewById(R.id.cb_all);
			holder.v_cb_all = convertView.findViewById(R.id.v_cb_all);

			holder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
			holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);
			holder.tv_first_brand_name = (TextView) convertView.findViewById(R.id.tv_first_brand_name);
			holder.cb_first_tire = (CheckBox) convertView.findViewById(R.id.cb_first_tire);
			holder.v_first_tire = convertView.findViewById(R.id.v_first_tire);

			holder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
			holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
			holder.tv_second_brand_name = (TextView) convertView.findViewById(R.id.tv_second_brand_name);
			holder.cb_second_tire = (CheckBox) convertView.findViewById(R.id.cb_second_tire);
			holder.v_second_tire = convertView.findViewById(R.id.v_second_tire);

			holder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
			holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
			holder.tv_third_brand_name = (TextView) convertView.findViewById(R.id.tv_third_brand_name);
			holder.cb_third_tire = (CheckBox) convertView.findViewById(R.id.cb_third_tire);
			holder.v_third_tire = convertView.findViewById(R.id.v_third_tire);

			holder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
			holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
			holder.tv_forth_brand_name = (TextView) convertView.findViewById(R.id.tv_forth_brand_name);
			holder.cb_forth_tire = (CheckBox) convertView.findViewById(R.id.cb_forth_tire);
			holder.v_forth_tire = convertView.findViewById(R.id.v_forth_tire);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CarShaft carShaft = (CarShaft) getItem(position);

		// Reset the axis graphics because a recycled row may have hidden them in the two-tire
		// branch or in the no-outer-tires check further down.
		holder.ll_axis_left.setVisibility(View.VISIBLE);
		holder.ll_axis_right.setVisibility(View.VISIBLE);

		// Rows flagged isHeadFirthShaft or isTuokaFirthShaft carry the vehicle-number header;
		// other rows drop it with GONE so it takes no space.
		if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {
			holder.ll_vehicle_number.setVisibility(View.VISIBLE);
			// A two-tire axle uses only the middle slots (second and third). INVISIBLE, unlike
			// GONE, keeps the space of the outer slots and axis graphics in the layout.
			if (carShaft.tireCount == 2) {
				holder.tv_car_number.setText(carShaft.carNumber);
				holder.ll_all_selected.setVisibility(View.VISIBLE);
				holder.ll_first_tire.setVisibility(View.INVISIBLE);
				holder.ll_forth_tire.setVisibility(View.INVISIBLE);
				holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
				holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);

				holder.ll_axis_left.setVisibility(View.INVISIBLE);
				holder.ll_axis_right.setVisibility(View.INVISIBLE);

			} else {
				// For first-axle rows with more than two tires, the select-all control and car
				// number are shown only when headFlag is 2 or 3.
				if (headFlag == 2 || headFlag == 3) {
					holder.ll_all_selected.setVisibility(View.VISIBLE);
					holder.tv_car_number.setText(carShaft.carNumber);
				} else {
					holder.ll_all_selected.setVisibility(View.INVISIBLE);
				}

				holder.ll_first_tire.setVisibility(View.VISIBLE);
				holder.ll_forth_tire.setVisibility(View.VISIBLE);
				holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
			}
		} else {
			holder.ll_first_tire.setVisibility(View.VISIBLE);
			holder.ll_forth_tire.setVisibility(View.VISIBLE);
			holder.ll_vehicle_number.setVisibility(View.GONE);
			holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
		}

		// After a single-tire tap (allType 0) each redraw unticks the select-all box. In modes 1
		// and 2 it keeps the state its own tap gave it.
		if (allType == 0) {
			holder.cb_all.setChecked(false);
		}

		// A brand shows only when tireInfo exists and the brand text is non-empty. The checkbox
		// also needs non-empty specification and model, the same three-field test the select-all
		// handler uses to collect tires.
		if (carShaft.firstTire.tireInfo == null || StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "")
				|| StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)) {
			holder.tv_first_brand_name.setText("");
			holder.cb_first_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_first_brand_name.setText(carShaft.firstTire.tireInfo.wheelBrand);

			if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelSpecification)
					|| StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelModel)) {
				holder.cb_first_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.cb_first_tire.setVisibility(View.VISIBLE);
				// In mode 0 neither branch runs, so the checkbox keeps whatever checked state the
				// view already had, including state left from a recycled row.
				if (allType == 1) {
					holder.cb_first_tire.setChecked(true);
				} else if (allType == 2) {
					holder.cb_first_tire.setChecked(false);
				}
			}
		}
		// Same brand and checkbox rules as the first slot, applied to the second tire.
		if (carShaft.secondTire.tireInfo == null || StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "")
				|| StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)) {
			holder.tv_second_brand_name.setText("");
			holder.cb_second_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_second_brand_name.setText(carShaft.secondTire.tireInfo.wheelBrand);
			if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelSpecification)
					|| StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelModel)) {
				holder.cb_second_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.cb_second_tire.setVisibility(View.VISIBLE);
				if (allType == 1) {
					holder.cb_second_tire.setChecked(true);
				} else if (allType == 2) {
					holder.cb_second_tire.setChecked(false);
				}
			}
		}
		// Same rules for the third tire.
		if (carShaft.thirdTire.tireInfo == null || StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "")
				|| StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)) {
			holder.tv_third_brand_name.setText("");
			holder.cb_third_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_third_brand_name.setText(carShaft.thirdTire.tireInfo.wheelBrand);
			if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelSpecification)
					|| StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelModel)) {
				holder.cb_third_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.cb_third_tire.setVisibility(View.VISIBLE);
				if (allType == 1) {
					holder.cb_third_tire.setChecked(true);
				} else if (allType == 2) {
					holder.cb_third_tire.setChecked(false);
				}
			}
		}
		// Same rules for the fourth tire.
		if (carShaft.forthTire.tireInfo == null || StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "")
				|| StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)) {
			holder.tv_forth_brand_name.setText("");
			holder.cb_forth_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_forth_brand_name.setText(carShaft.forthTire.tireInfo.wheelBrand);
			if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelSpecification)
					|| StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelModel)) {
				holder.cb_forth_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.cb_forth_tire.setVisibility(View.VISIBLE);
				if (allType == 1) {
					holder.cb_forth_tire.setChecked(true);
				} else if (allType == 2) {
					holder.cb_forth_tire.setChecked(false);
				}
			}
		}
		// Labels are set here for all four slots regardless of the branch above, so every slot
		// shows its location even where that branch set none.
		holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
		holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
		holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
		holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);

		// Each checkbox carries its Tire and each click target carries its checkbox, so a listener
		// can reach both from the clicked view alone. They are re-tagged on every bind because a
		// recycled row can show a different axle.
		holder.cb_forth_tire.setTag(carShaft.forthTire);
		holder.cb_third_tire.setTag(carShaft.thirdTire);
		holder.cb_second_tire.setTag(carShaft.secondTire);
		holder.cb_first_tire.setTag(carShaft.firstTire);

		holder.v_forth_tire.setTag(holder.cb_forth_tire);
		holder.v_third_tire.setTag(holder.cb_third_tire);
		holder.v_second_tire.setTag(holder.cb_second_tire);
		holder.v_first_tire.setTag(holder.cb_first_tire);

		// Example: with headFlag 2, position 1 loses its tire area, divider and header (all GONE);
		// position 3 gets its header forced visible. With headFlag 1, positions 3, 4 and 5 lose
		// the tire area and divider but keep the header state set above.
		if (headFlag == 2 || headFlag == 3) {
			if (position == 0 || position == 1 || position == 2) {
				holder.ll_tire.setVisibility(View.GONE);
				holder.view_divider.setVisibility(View.GONE);
				holder.ll_vehicle_number.setVisibility(View.GONE);
			} else {
				// Only position 3 has its header forced on; positions after it keep what the
				// first-axle branch chose.
				if (position == 3)
					holder.ll_vehicle_number.setVisibility(View.VISIBLE);
				holder.ll_tire.setVisibility(View.VISIBLE);
				holder.view_divider.setVisibility(View.VISIBLE);
			}
		} else {
			if (headFlag == 0) {
				holder.ll_tire.setVisibility(View.VISIBLE);
				holder.view_divider.setVisibility(View.VISIBLE);
			} else {
				if (position == 3 || position == 4 || position == 5) {
					holder.ll_tire.setVisibility(View.GONE);
					holder.view_divider.setVisibility(View.GONE);
				} else {
					holder.ll_tire.setVisibility(View.VISIBLE);
					holder.view_divider.setVisibility(View.VISIBLE);
				}
			}
		}

		// This overrides the slot visibility set in the header branch. Both paths with a non-null
		// tireInfo end VISIBLE: a wheelId of 0 turns into "0", fails the first test, and still
		// reaches the VISIBLE else-branch. So a slot is hidden only when tireInfo is null.
		if ((carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "")
				&& !"0".equals(carShaft.firstTire.tireInfo.wheelId + ""))) {
			holder.ll_first_tire.setVisibility(View.VISIBLE);
		} else {
			if (carShaft.firstTire.tireInfo == null) {
				holder.ll_first_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.ll_first_tire.setVisibility(View.VISIBLE);
			}
		}

		// Same visibility rule for the second slot.
		if ((carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "")
				&& !"0".equals(carShaft.secondTire.tireInfo.wheelId + ""))) {
			holder.ll_second_tire.setVisibility(View.VISIBLE);
		} else {
			if (carShaft.secondTire.tireInfo == null) {
				holder.ll_second_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.ll_second_tire.setVisibility(View.VISIBLE);
			}
		}

		// Same visibility rule for the third slot.
		if ((carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "")
				&& !"0".equals(carShaft.thirdTire.tireInfo.wheelId + ""))) {
			holder.ll_third_tire.setVisibility(View.VISIBLE);
		} else {
			if (carShaft.thirdTire.tireInfo == null) {
				holder.ll_third_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.ll_third_tire.setVisibility(View.VISIBLE);
			}
		}

		// Same visibility rule for the fourth slot.
		if ((carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "")
				&& !"0".equals(carShaft.forthTire.tireInfo.wheelId + ""))) {
			holder.ll_forth_tire.setVisibility(View.VISIBLE);
		} else {
			if (carShaft.forthTire.tireInfo == null) {
				holder.ll_forth_tire.setVisibility(View.INVISIBLE);
			} else {
				holder.ll_forth_tire.setVisibility(View.VISIBLE);
			}
		}

		// With both outer tires absent, the axis graphics are removed from the layout with GONE,
		// unlike the INVISIBLE used for two-tire axles.
		if (carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
			holder.ll_axis_right.setVisibility(View.GONE);
			holder.ll_axis_left.setVisibility(View.GONE);
		}
		// Single-tire toggle. Unticking removes the tire. Ticking adds it, then scans the
		// activity's selectedTiresTemp: a match on brand, model and specification stops the scan
		// and the tick stands. Reaching the last entry with no match while the list holds exactly
		// 4 rolls back the tick, shows a toast and returns without a broadcast. Example: 4
		// entries, none matching, so at i = 3 the tick is undone; with 3 entries or an empty list
		// the tick stands.
		holder.v_forth_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back to mode 0 stops the next redraw from forcing checkbox states and
				// unticks the select-all box.
				allType = 0;
				CheckBox cb = (CheckBox) v.getTag();
				Tire tire = (Tire) cb.getTag();
				if (cb.isChecked()) {
					cb.setChecked(false);
					selectedTires.remove(tire);
				} else {
					cb.setChecked(true);
					selectedTires.add(tire);
					for (int i = 0; i < addItemActivity.selectedTiresTemp.size(); i++) {
						Tire t = addItemActivity.selectedTiresTemp.get(i);
						if (t.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand) &&
								t.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel) && t.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
							break;
						}
						// The match test for index i runs before this limit test, so a match in
						// the last entry still lets the tick stand.
						if (i == addItemActivity.selectedTiresTemp.size() - 1 && addItemActivity.selectedTiresTemp.size() == 4) {
							cb.setChecked(false);
							selectedTires.remove(tire);
							Toast.makeText(context, R.string.only_selected_4, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				// isAll false marks a single-tire change, and the Tire extra tells the receiver
				// which one; the select-all broadcasts send no Tire.
				Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
				intent.putExtra("isChecked", cb.isChecked());
				intent.putExtra("Tire", tire);
				intent.putExtra("isAll", false);
				// 告诉activity显示部位的选中与否
				context.sendBroadcast(intent);

				// The redraw applies allType 0 to every visible row, which is what clears the
				// select-all tick.
				notifyDataSetChanged();
			}
		});

		// Same toggle, limit check and broadcast as the fourth slot's handler, for the third tire.
		holder.v_third_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allType = 0;
				CheckBox cb = (CheckBox) v.getTag();
				Tire tire = (Tire) cb.getTag();
				if (cb.isChecked()) {
					cb.setChecked(false);
					selectedTires.remove(tire);
				} else {
					cb.setChecked(true);
					selectedTires.add(tire);
					for (int i = 0; i < addItemActivity.selectedTiresTemp.size(); i++) {
						Tire t = addItemActivity.selectedTiresTemp.get(i);
						if (t.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand) &&
								t.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel) && t.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
							break;
						}
						if (i == addItemActivity.selectedTiresTemp.size() - 1 && addItemActivity.selectedTiresTemp.size() == 4) {
							cb.setChecked(false);
							selectedTires.remove(tire);
							Toast.makeText(context, R.string.only_selected_4, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
				intent.putExtra("isChecked", cb.isChecked());
				intent.putExtra("Tire", tire);
				intent.putExtra("isAll", false);
				// 告诉activity显示部位的选中与否
				context.sendBroadcast(intent);

				notifyDataSetChanged();
			}
		});

		// Same toggle, limit check and broadcast, for the second tire.
		holder.v_second_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allType = 0;
				CheckBox cb = (CheckBox) v.getTag();
				Tire tire = (Tire) cb.getTag();
				if (cb.isChecked()) {
					cb.setChecked(false);
					selectedTires.remove(tire);
				} else {
					cb.setChecked(true);
					selectedTires.add(tire);
					for (int i = 0; i < addItemActivity.selectedTiresTemp.size(); i++) {
						Tire t = addItemActivity.selectedTiresTemp.get(i);
						if (t.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand) &&
								t.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel) && t.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
							break;
						}
						if (i == addItemActivity.selectedTiresTemp.size() - 1 && addItemActivity.selectedTiresTemp.size() == 4) {
							cb.setChecked(false);
							selectedTires.remove(tire);
							Toast.makeText(context, R.string.only_selected_4, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
				intent.putExtra("isChecked", cb.isChecked());
				intent.putExtra("Tire", tire);
				intent.putExtra("isAll", false);
				// 告诉activity显示部位的选中与否
				context.sendBroadcast(intent);

				notifyDataSetChanged();
			}
		});

		// Same toggle, limit check and broadcast, for the first tire; the different order of the
		// extras has no effect.
		holder.v_first_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allType = 0;
				CheckBox cb = (CheckBox) v.getTag();
				Tire tire = (Tire) cb.getTag();
				if (cb.isChecked()) {
					cb.setChecked(false);
					selectedTires.remove(tire);
				} else {
					cb.setChecked(true);
					selectedTires.add(tire);
					for (int i = 0; i < addItemActivity.selectedTiresTemp.size(); i++) {
						Tire t = addItemActivity.selectedTiresTemp.get(i);
						if (t.tireInfo.wheelBrand.equals(tire.tireInfo.wheelBrand) &&
								t.tireInfo.wheelModel.equals(tire.tireInfo.wheelModel) && t.tireInfo.wheelSpecification.equals(tire.tireInfo.wheelSpecification)) {
							break;
						}
						if (i == addItemActivity.selectedTiresTemp.size() - 1 && addItemActivity.selectedTiresTemp.size() == 4) {
							cb.setChecked(false);
							selectedTires.remove(tire);
							Toast.makeText(context, R.string.only_selected_4, Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
				Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
				intent.putExtra("isChecked", cb.isChecked());
				intent.putExtra("isAll", false);
				intent.putExtra("Tire", tire);
				context.sendBroadcast(intent);
				notifyDataSetChanged();
			}
		});

		// Select-all toggle. It always empties selectedTires first. Unticking sets mode 2 and
		// broadcasts isAll true with isChecked false. Ticking sets mode 1 and refills the list
		// from every axle. The four-combination limit of the single-tire handlers is not applied
		// here.
		holder.v_cb_all.setTag(holder.cb_all);
		holder.v_cb_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v.getTag();
				selectedTires.clear();
				if (cb.isChecked()) {
					cb.setChecked(false);
					allType = 2;
					Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
					intent.putExtra("isAll", true);
					intent.putExtra("isChecked", false);
					context.sendBroadcast(intent);
					notifyDataSetChanged();
				} else {
					cb.setChecked(true);
					allType = 1;
					// Tires are taken from every axle in carShafts, including rows hidden by
					// headFlag, in the order fourth, third, second, first. Example: two axles with
					// four complete tires each give eight entries, the fourth tire of axle 0
					// first.
					for (int i = 0; i < carShafts.size(); i++) {
						CarShaft carShaft = carShafts.get(i);
						if (carShaft.forthTire.tireInfo != null) {
							if (!StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand) && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelSpecification)
									&& !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelModel)) {
								selectedTires.add(carShaft.forthTire);
							}
						}
						if (carShaft.thirdTire.tireInfo != null) {
							if (!StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand) && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelSpecification)
									&& !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelModel)) {
								selectedTires.add(carShaft.thirdTire);
							}
						}
						if (carShaft.secondTire.tireInfo != null) {
							if (!StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand) && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelSpecification)
									&& !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelModel)) {
								selectedTires.add(carShaft.secondTire);
							}
						}
						if (carShaft.firstTire.tireInfo != null) {
							if (!StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand) && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelSpecification)
									&& !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelModel)) {
								selectedTires.add(carShaft.firstTire);
							}
						}
					}
					// No Tire extra is sent because the whole selection changed; a receiver can
					// read selectedTires for the details.
					Intent intent = new Intent("com.melrodor.smart.item.selected.tire");
					intent.putExtra("isAll", true);
					intent.putExtra("isChecked", cb.isChecked());
					context.sendBroadcast(intent);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
}
