/*
 * Renders a list of axle rows, one CarShaft per row, each with four tire slots showing location,
 * temperature, pressure and warning status. setData stores the list and triggers a redraw, and
 * getView then builds or reuses a row through ViewHolder and fills it in several passes that run
 * in a fixed order: header text, readings, backgrounds, install state, alarm styling, and finally
 * row and header visibility driven by headFlag and the row position. Later passes overwrite
 * visibility and background values set by earlier ones, so the order of the blocks in getView
 * decides what the user sees. headFlag is shared state that setHeadFlag changes and every later
 * getView call reads.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies rows to a ListView-style host through the BaseAdapter contract. getCount, getItem and
 * getView all read the same carShafts list, so that list must stay non-null and unchanged in size
 * while the host is drawing.
 */
public class LocationTirePressureDataAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Starts as an empty list, so getCount returns 0 until setData is called. setData replaces
	 * this reference rather than copying into it, and getCarShafts hands out the same object, so
	 * changes a caller makes to it appear only after notifyDataSetChanged runs.
	 */
	private List<CarShaft> carShafts = new ArrayList<>();
	private String TAG = "TirePressureDataAdapter";
	/**
	 * Cached at construction and used in getView to build the "last time" label; it belongs to the
	 * Context passed to the constructor.
	 */
	private Resources res;


	/**
	 * The Context is kept for inflating rows and looking up strings, so it must remain valid for
	 * as long as the adapter is attached to a list.
	 */
	public LocationTirePressureDataAdapter(Context context) {
		super();
		this.context = context;
		this.res = context.getResources();
	}

	/**
	 * Returns the live backing list, not a copy; adding or removing entries changes what getCount
	 * and getItem report on the next layout pass.
	 */
	public List<CarShaft> getCarShafts() {
		return carShafts;
	}

	/**
	 * Defaults to 0, so before setHeadFlag is called every row takes the headFlag == 0 branch at
	 * the end of getView. The values 2 and 3 hide the first three rows, 0 shows the tire panel on
	 * every row, and any other value hides rows 3 to 5 and shows the header only on row 0.
	 */
	private int headFlag;

	/**
	 * Does not call notifyDataSetChanged, so a new value only takes effect the next time rows are
	 * drawn; call it before setData, or refresh the list afterwards.
	 */
	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	/**
	 * 设置表格数据
	 */
	public void setData(List<CarShaft> carShafts) {
		// Stores the caller's list by reference. A null list would make getCount throw, so pass an
		// empty list to clear the rows.
		this.carShafts = carShafts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One row per axle; no extra header or footer rows are added.
		return carShafts.size();
	}

	@Override
	public Object getItem(int position) {
		// Delegates to List.get, so a position outside 0 to getCount()-1 throws
		// IndexOutOfBoundsException.
		return carShafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is replaced or
		// reordered.
		return position;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ViewHolder caches every child view lookup so a recycled row skips findViewById. Because
		// a recycled row still holds the previous row's text, visibility and backgrounds, every
		// view the passes below touch must be set on every call.
		final ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and all
		// child references are looked up once and stored.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_location_tire_pressure_data, null);
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);
			holder.tv_last_time = (TextView) convertView.findViewById(R.id.tv_last_time);
			holder.ll_tire = convertView.findViewById(R.id.ll_tire);

			holder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
			holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);
			holder.tv_first_tire_temperature = (TextView) convertView.findViewById(R.id.tv_first_tire_temperature);
			holder.tv_first_tire_pressure = (TextView) convertView.findViewById(R.id.tv_first_tire_pressure);
			holder.tv_first_tire_status = (TextView) convertView.findViewById(R.id.tv_first_status);
			holder.tv_first_tire_temperature_title = (TextView) convertView.findViewById(R.id.tv_first_tire_temperature_title);
			holder.tv_first_tire_pressure_title = (TextView) convertView.findViewById(R.id.tv_first_tire_pressure_title);
			holder.tv_first_tire_status_title = (TextView) convertView.findViewById(R.id.tv_first_status_title);

			holder.tv_first_install_status = (TextView) convertView.findViewById(R.id.tv_first_install_status);

			holder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
			holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
			holder.tv_second_tire_temperature = (TextView) convertView.findViewById(R.id.tv_second_tire_temperature);
			holder.tv_second_tire_pressure = (TextView) convertView.findViewById(R.id.tv_second_tire_pressure);
			holder.tv_second_tire_status = (TextView) convertView.findViewById(R.id.tv_second_status);
			holder.tv_second_tire_temperature_title = (TextView) convertView.findViewById(R.id.tv_second_tire_temperature_title);
			holder.tv_second_tire_pressure_title = (TextView) convertView.findViewById(R.id.tv_second_tire_pressure_title);
			holder.tv_second_tire_status_title = (TextView) convertView.findViewById(R.id.tv_second_status_title);

			holder.tv_second_install_status = (TextView) convertView.findViewById(R.id.tv_second_install_status);


			holder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
			holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
			holder.tv_third_tire_temperature = (TextView) convertView.findViewById(R.id.tv_third_tire_temperature);
			holder.tv_third_tire_pressure = (TextView) convertView.findViewById(R.id.tv_third_tire_pressure);
			holder.tv_third_tire_status = (TextView) convertView.findViewById(R.id.tv_third_status);
			holder.tv_third_tire_temperature_title = (TextView) convertView.findViewById(R.id.tv_third_tire_temperature_title);
			holder.tv_third_tire_pressure_title = (TextView) convertView.findViewById(R.id.tv_third_tire_pressure_title);
			holder.tv_third_tire_status_title = (TextView) convertView.findViewById(R.id.tv_third_status_title);
			holder.tv_third_install_status = (TextView) convertView.findViewById(R.id.tv_third_install_status);

			holder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
			holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
			holder.tv_forth_tire_temperature = (TextView) convertView.findViewById(R.id.tv_forth_tire_temperature);
			holder.tv_forth_tire_pressure = (TextView) convertView.findViewById(R.id.tv_forth_tire_pressure);
			holder.tv_forth_tire_status = (TextView) convertView.findViewById(R.id.tv_forth_status);
			holder.tv_forth_tire_temperature_title = (TextView) convertView.findViewById(R.id.tv_forth_tire_temperature_title);
			holder.tv_forth_tire_pressure_title = (TextView) convertView.findViewById(R.id.tv_forth_tire_pressure_title);
			holder.tv_forth_tire_status_title = (TextView) convertView.findViewById(R.id.tv_forth_status_title);
			holder.tv_forth_install_status = (TextView) convertView.findViewById(R.id.tv_forth_install_status);

			holder.rl_head = convertView.findViewById(R.id.rl_head);


			holder.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
			holder.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
			holder.fl_second_tire = convertView.findViewById(R.id.fl_second_tire);
			holder.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);
			holder.view_divider = convertView.findViewById(R.id.view_divider);


			// The holder is stored as the view's tag; the else branch relies on this to recover it
			// when the host passes the row back for reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// The row's axle; firstTire, secondTire, thirdTire and forthTire are dereferenced below
		// without null checks, so all four tire objects must be present on every CarShaft.
		final CarShaft item = (CarShaft) getItem(position);


		// 设置车头标志
		if (item.isHeadFirthShaft || item.isTuokaFirthShaft) {
			// Either the head axle or the trailer axle shows the car-number and flag labels; which
			// text they get depends on tireCount below.
			holder.tv_car_number.setVisibility(View.VISIBLE);
			holder.tv_head_flag.setVisibility(View.VISIBLE);

			// With two tires, only the middle two slots are used: the outer panels become
			// INVISIBLE, which keeps their space in the layout, and the row shows carNumber with
			// the head label and the GPS time.
			if (item.tireCount == 2) {
				holder.tv_car_number.setText(item.carNumber);
				holder.tv_head_flag.setText(R.string.chetou);

				// With an empty gpsTime the label shows only the "last time" prefix; otherwise the
				// time string is appended directly, so a gpsTime of "10:30" shows the prefix
				// followed by "10:30".
				if (StringUtil.isEmpty(item.gpsTime)) {
					holder.tv_last_time.setText(res.getString(R.string.last_time));
				} else {
					holder.tv_last_time.setText(res.getString(R.string.last_time) + item.gpsTime);
				}
				holder.tv_last_time.setVisibility(View.VISIBLE);

				holder.ll_first_tire.setVisibility(View.INVISIBLE);
				holder.ll_forth_tire.setVisibility(View.INVISIBLE);

				holder.tv_second_tire.setText(item.secondTire.tire_location);
				holder.tv_third_tire.setText(item.thirdTire.tire_location);
			} else {
				// Any tireCount other than 2 takes this branch: the row shows glpn with the
				// trailer label, hides the time, and reopens the first and fourth panels that a
				// recycled two-tire row may have hidden.
				holder.tv_last_time.setVisibility(View.GONE);
				holder.tv_car_number.setText(item.glpn);
				holder.tv_head_flag.setText(R.string.tuogua2);

				holder.ll_first_tire.setVisibility(View.VISIBLE);
				holder.ll_forth_tire.setVisibility(View.VISIBLE);

				holder.tv_first_tire.setText(item.firstTire.tire_location);
			}
		} else {
			// Rows that are neither head nor trailer axles hide all header labels and show all
			// four tire panels.
			holder.ll_first_tire.setVisibility(View.VISIBLE);
			holder.ll_forth_tire.setVisibility(View.VISIBLE);

			holder.tv_car_number.setVisibility(View.GONE);
			holder.tv_last_time.setVisibility(View.GONE);
			holder.tv_head_flag.setVisibility(View.GONE);

			holder.tv_first_tire.setText(item.firstTire.tire_location);
		}

		// 设置胎温
		if (StringUtil.isEmpty(item.firstTire.temperature)) {
			// An empty temperature clears the text and hides its title; otherwise the unit is
			// appended, so "35" becomes "35℃". The tireInfo pass further down resets the title's
			// visibility again.
			holder.tv_first_tire_temperature.setText("");
			holder.tv_first_tire_temperature_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_first_tire_temperature.setText(item.firstTire.temperature + "℃");
			holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		// 设置胎压
		if (StringUtil.isEmpty(item.firstTire.pressure)) {
			// Same rule as temperature with a "bar" suffix, so a pressure of "8.2" is shown as
			// "8.2bar".
			holder.tv_first_tire_pressure.setText("");
			holder.tv_first_tire_pressure_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_first_tire_pressure.setText(item.firstTire.pressure + "bar");
			holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		// 设置状态
		if (StringUtil.isEmpty(item.firstTire.warningStatus)) {
			// The warning status is shown exactly as received, with no suffix or translation.
			holder.tv_first_tire_status.setText("");
			holder.tv_first_tire_status_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_first_tire_status.setText(item.firstTire.warningStatus);
			holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
		}

		// The second slot's location is written here for every row, after the header block also
		// set it for two-tire axles.
		holder.tv_second_tire.setText(item.secondTire.tire_location);
		if (StringUtil.isEmpty(item.secondTire.temperature)) {
			holder.tv_second_tire_temperature.setText("");
			holder.tv_second_tire_temperature_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_second_tire_temperature.setText(item.secondTire.temperature + "℃");
			holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.secondTire.pressure)) {
			holder.tv_second_tire_pressure.setText("");
			holder.tv_second_tire_pressure_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_second_tire_pressure.setText(item.secondTire.pressure + "bar");
			holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.secondTire.warningStatus)) {
			holder.tv_second_tire_status.setText("");
			holder.tv_second_tire_status_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_second_tire_status.setText(item.secondTire.warningStatus);
			holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);
		}


		// Third slot: same empty-or-value rules as the first slot, for location, temperature,
		// pressure and status.
		holder.tv_third_tire.setText(item.thirdTire.tire_location);
		if (StringUtil.isEmpty(item.thirdTire.temperature)) {
			holder.tv_third_tire_temperature.setText("");
			holder.tv_third_tire_temperature_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_third_tire_temperature.setText(item.thirdTire.temperature + "℃");
			holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.thirdTire.pressure)) {
			holder.tv_third_tire_pressure.setText("");
			holder.tv_third_tire_pressure_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_third_tire_pressure.setText(item.thirdTire.pressure + "bar");
			holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.thirdTire.warningStatus)) {
			holder.tv_third_tire_status.setText("");
			holder.tv_third_tire_status_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_third_tire_status.setText(item.thirdTire.warningStatus);
			holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);
		}


		// The fourth slot's location is written for every row, including two-tire axles whose
		// fourth panel was made invisible above.
		holder.tv_forth_tire.setText(item.forthTire.tire_location);
		if (StringUtil.isEmpty(item.forthTire.temperature)) {
			holder.tv_forth_tire_temperature.setText("");
			holder.tv_forth_tire_temperature_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_forth_tire_temperature.setText(item.forthTire.temperature + "℃");
			holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.forthTire.pressure)) {
			holder.tv_forth_tire_pressure.setText("");
			holder.tv_forth_tire_pressure_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_forth_tire_pressure.setText(item.forthTire.pressure + "bar");
			holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(item.forthTire.warningStatus)) {
			holder.tv_forth_tire_status.setText("");
			holder.tv_forth_tire_status_title.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_forth_tire_status.setText(item.forthTire.warningStatus);
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);
		}


		//设置背景色为青色或胎压警报颜色
		if (!StringUtil.isAnyEmpty(item.firstTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.firstTire.warningStatus)) {
			// A tire counts as alarming when its status is non-empty and differs from the
			// localized tire_normal string; the comparison is an exact string match against that
			// resource text.
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_alarm_bg);
		} else {
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);
		}

		if (!StringUtil.isAnyEmpty(item.secondTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.secondTire.warningStatus)) {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

		} else {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);
		}

		if (!StringUtil.isAnyEmpty(item.thirdTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.thirdTire.warningStatus)) {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

		} else {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);
		}
		if (!StringUtil.isAnyEmpty(item.forthTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.forthTire.warningStatus)) {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

		} else {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);
		}

		// 设置背景图片
		if (item.firstTire.tireInfo != null) {
			// This pass sets the panel background and the visibility of all six reading views from
			// tireInfo alone. It runs after the passes above, so a tire with tireInfo shows its
			// titles even when the readings are empty.
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);

			holder.tv_first_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
			holder.tv_first_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
			holder.tv_first_tire_status.setVisibility(View.VISIBLE);
			holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);

			holder.tv_first_install_status.setVisibility(View.GONE);
		} else {
			// Without tireInfo the tire is treated as not installed: it gets the not-installed
			// background, and its readings are hidden as INVISIBLE so the panel keeps its size.
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_no_install_bg);

			holder.tv_first_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_temperature_title.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_pressure_title.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_status_title.setVisibility(View.INVISIBLE);


			// On the head axle the first slot's "not installed" label stays hidden, while other
			// axles show it.
			if (item.isHeadFirthShaft) {
				holder.tv_first_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_first_install_status.setVisibility(View.VISIBLE);
			}
		}

		if (item.secondTire.tireInfo != null) {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);


			holder.tv_second_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);

			holder.tv_second_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);

			holder.tv_second_tire_status.setVisibility(View.VISIBLE);
			holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);


			holder.tv_second_install_status.setVisibility(View.GONE);

		} else {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_no_install_bg);

			holder.tv_second_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_temperature_title.setVisibility(View.INVISIBLE);

			holder.tv_second_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_pressure_title.setVisibility(View.INVISIBLE);

			holder.tv_second_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_status_title.setVisibility(View.INVISIBLE);


			// Unlike the first and fourth slots, the second slot shows its "not installed" label
			// on every axle when tireInfo is missing.
			holder.tv_second_install_status.setVisibility(View.VISIBLE);
		}

		if (item.thirdTire.tireInfo != null) {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);

			holder.tv_third_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);

			holder.tv_third_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);

			holder.tv_third_tire_status.setVisibility(View.VISIBLE);
			holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);


			holder.tv_third_install_status.setVisibility(View.GONE);

		} else {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_no_install_bg);


			holder.tv_third_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_temperature_title.setVisibility(View.INVISIBLE);

			holder.tv_third_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_pressure_title.setVisibility(View.INVISIBLE);

			holder.tv_third_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_status_title.setVisibility(View.INVISIBLE);


			// The third slot follows the same rule as the second: its "not installed" label is
			// visible whenever tireInfo is null.
			holder.tv_third_install_status.setVisibility(View.VISIBLE);
		}

		if (item.forthTire.tireInfo != null) {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_bind_blue_bg);

			holder.tv_forth_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);

			holder.tv_forth_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);

			holder.tv_forth_tire_status.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);

			holder.tv_forth_install_status.setVisibility(View.GONE);

		} else {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_no_install_bg);


			holder.tv_forth_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_temperature_title.setVisibility(View.INVISIBLE);

			holder.tv_forth_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_pressure_title.setVisibility(View.INVISIBLE);

			holder.tv_forth_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_status_title.setVisibility(View.INVISIBLE);

			// As with the first slot, the fourth slot's "not installed" label is hidden only on
			// the head axle.
			if (item.isHeadFirthShaft) {
				holder.tv_forth_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_forth_install_status.setVisibility(View.VISIBLE);
			}
		}

		//设置状态背景

		if (!StringUtil.isEmpty(item.firstTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.firstTire.warningStatus)) {
			// Runs after the tireInfo pass, so an alarming status wins over both the bound and
			// not-installed backgrounds, and the title icons switch to the alarm set. For example,
			// a status equal to tire_normal keeps the background from the tireInfo pass and gets
			// the blue icons.
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

			holder.tv_first_tire_temperature_title.setBackgroundResource(R.drawable.wheel_temperature);
			holder.tv_first_tire_pressure_title.setBackgroundResource(R.drawable.wheel_pressure);
			holder.tv_first_tire_status_title.setBackgroundResource(R.drawable.status);

		} else {
			// A normal or empty status keeps the panel background from the tireInfo pass and only
			// switches the three title icons to the blue set.
			holder.tv_first_tire_temperature_title.setBackgroundResource(R.drawable.blue_temperature_icon);
			holder.tv_first_tire_pressure_title.setBackgroundResource(R.drawable.blue_pressure);
			holder.tv_first_tire_status_title.setBackgroundResource(R.drawable.blue_status);
		}

		if (!StringUtil.isEmpty(item.secondTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.secondTire.warningStatus)) {
			// Second slot: an alarm status replaces the background and title icons exactly as for
			// the first slot.
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

			holder.tv_second_tire_temperature_title.setBackgroundResource(R.drawable.wheel_temperature);
			holder.tv_second_tire_pressure_title.setBackgroundResource(R.drawable.wheel_pressure);
			holder.tv_second_tire_status_title.setBackgroundResource(R.drawable.status);

		} else {
			holder.tv_second_tire_temperature_title.setBackgroundResource(R.drawable.blue_temperature_icon);
			holder.tv_second_tire_pressure_title.setBackgroundResource(R.drawable.blue_pressure);
			holder.tv_second_tire_status_title.setBackgroundResource(R.drawable.blue_status);
		}


		if (!StringUtil.isEmpty(item.thirdTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.thirdTire.warningStatus)) {
			// Third slot: same alarm rule and icon switch as the first slot.
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

			holder.tv_third_tire_temperature_title.setBackgroundResource(R.drawable.wheel_temperature);
			holder.tv_third_tire_pressure_title.setBackgroundResource(R.drawable.wheel_pressure);
			holder.tv_third_tire_status_title.setBackgroundResource(R.drawable.status);

		} else {
			holder.tv_third_tire_temperature_title.setBackgroundResource(R.drawable.blue_temperature_icon);
			holder.tv_third_tire_pressure_title.setBackgroundResource(R.drawable.blue_pressure);
			holder.tv_third_tire_status_title.setBackgroundResource(R.drawable.blue_status);
		}


		if (!StringUtil.isEmpty(item.forthTire.warningStatus) && !context.getString(R.string.tire_normal).equals(item.forthTire.warningStatus)) {
			// Fourth slot: same alarm rule and icon switch as the first slot.
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_alarm_bg);

			holder.tv_forth_tire_temperature_title.setBackgroundResource(R.drawable.wheel_temperature);
			holder.tv_forth_tire_pressure_title.setBackgroundResource(R.drawable.wheel_pressure);
			holder.tv_forth_tire_status_title.setBackgroundResource(R.drawable.status);
		} else {
			holder.tv_forth_tire_temperature_title.setBackgroundResource(R.drawable.blue_temperature_icon);
			holder.tv_forth_tire_pressure_title.setBackgroundResource(R.drawable.blue_pressure);
			holder.tv_forth_tire_status_title.setBackgroundResource(R.drawable.blue_status);
		}

		// 设置是否显示第一个轮胎
		if (item.firstTire.tireInfo != null && !StringUtil.isEmpty(item.firstTire.tireInfo.wheelSensorId)) {
			// The null check runs before wheelSensorId is read, so no dereference of a null
			// tireInfo happens. Both non-null branches set VISIBLE, so the frame shows whenever
			// tireInfo is set, whether or not a sensor id is present, and is INVISIBLE otherwise.
			holder.fl_first_tire.setVisibility(View.VISIBLE);
		} else if (item.firstTire.tireInfo == null) {
			holder.fl_first_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.fl_first_tire.setVisibility(View.VISIBLE);
		}

		// 设置是否显示第二个轮胎
		if (item.secondTire.tireInfo != null && !StringUtil.isEmpty(item.secondTire.tireInfo.wheelSensorId)) {
			// Second tire frame: same rule, visible exactly when tireInfo is non-null.
			holder.fl_second_tire.setVisibility(View.VISIBLE);
		} else if (item.secondTire.tireInfo == null) {
			holder.fl_second_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.fl_second_tire.setVisibility(View.VISIBLE);
		}

		// 设置是否显示第三个轮胎
		if (item.thirdTire.tireInfo != null && !StringUtil.isEmpty(item.thirdTire.tireInfo.wheelSensorId)) {
			// Third tire frame: same rule, visible exactly when tireInfo is non-null.
			holder.fl_third_tire.setVisibility(View.VISIBLE);
		} else if (item.thirdTire.tireInfo == null) {
			holder.fl_third_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.fl_third_tire.setVisibility(View.VISIBLE);
		}

		// 设置是否显示第四个轮胎
		if (item.forthTire.tireInfo != null && !StringUtil.isEmpty(item.forthTire.tireInfo.wheelSensorId)) {
			// Fourth tire frame: same rule, visible exactly when tireInfo is non-null.
			holder.fl_forth_tire.setVisibility(View.VISIBLE);
		} else if (item.forthTire.tireInfo == null) {
			holder.fl_forth_tire.setVisibility(View.INVISIBLE);
		} else {
			holder.fl_forth_tire.setVisibility(View.VISIBLE);
		}

		//设置头部是否显示
		if (headFlag == 2 || headFlag == 3) {
			// For headFlag 2 or 3 the first three rows collapse completely (header, tire panel and
			// divider are GONE), and every later row is shown in full. This block runs after the
			// per-item header logic and overrides its visibility settings.
			if (position == 0 || position == 1 || position == 2) {
				holder.rl_head.setVisibility(View.GONE);
				holder.ll_tire.setVisibility(View.GONE);
				holder.view_divider.setVisibility(View.GONE);
			} else {
				holder.rl_head.setVisibility(View.VISIBLE);
				holder.ll_tire.setVisibility(View.VISIBLE);
				holder.view_divider.setVisibility(View.VISIBLE);
			}
		} else if (headFlag == 0) {
			// For headFlag 0 every row shows its header area and tire panel, but the head or
			// trailer label is always hidden, even on rows where the item flags made it visible
			// above.
			holder.tv_head_flag.setVisibility(View.GONE);
			holder.rl_head.setVisibility(View.VISIBLE);
			holder.ll_tire.setVisibility(View.VISIBLE);
			holder.view_divider.setVisibility(View.VISIBLE);
		} else {
			// Any other headFlag value, such as 1, collapses rows 3 to 5 completely and shows the
			// header only on row 0.
			if (position == 3 || position == 4 || position == 5) {
				holder.tv_head_flag.setVisibility(View.GONE);
				holder.rl_head.setVisibility(View.GONE);
				holder.ll_tire.setVisibility(View.GONE);
				holder.view_divider.setVisibility(View.GONE);
			} else {
				// Only row 0 keeps the car number and head label; rows 1, 2 and 6 onward hide the
				// header area but still show their tire panel.
				if (position == 0) {
					holder.rl_head.setVisibility(View.VISIBLE);
					holder.tv_car_number.setVisibility(View.VISIBLE);
					holder.tv_head_flag.setVisibility(View.VISIBLE);
				} else {
					holder.tv_car_number.setVisibility(View.GONE);
					holder.rl_head.setVisibility(View.GONE);
					holder.tv_head_flag.setVisibility(View.GONE);
				}
				holder.ll_tire.setVisibility(View.VISIBLE);
				holder.view_divider.setVisibility(View.VISIBLE);
			}
		}
		// Runs last, so an axle with no installed tires hides its tire panel and divider whatever
		// headFlag chose; the header area is left as set above.
		if (item.firstTire.tireInfo == null && item.secondTire.tireInfo == null && item.thirdTire.tireInfo == null && item.forthTire.tireInfo == null) {
			holder.ll_tire.setVisibility(View.GONE);
			holder.view_divider.setVisibility(View.GONE);
		}

		// The same view object is returned whether it was newly inflated or recycled, with its
		// holder still attached as the tag.
		return convertView;
	}

	/**
	 * Holds the child views of one row. For each of the four slots there is a panel (ll_*), a
	 * location label, value and title views for temperature, pressure and status, and a "not
	 * installed" label; fl_* are the per-tire frames toggled by tireInfo.
	 */
	private static class ViewHolder {
		private TextView tv_car_number;
		private TextView tv_head_flag;
		private TextView tv_last_time;

		/**
		 * The panel whose background switches between bound, alarm and not-installed states.
		 */
		private View ll_first_tire;
		private TextView tv_first_tire;
		private TextView tv_first_tire_temperature;
		private TextView tv_first_tire_pressure;
		private TextView tv_first_tire_temperature_title;
		private TextView tv_first_tire_pressure_title;
		private TextView tv_first_tire_status, tv_first_tire_status_title;
		private TextView tv_first_install_status;

		private View ll_second_tire;
		private TextView tv_second_tire;
		private TextView tv_second_tire_temperature;
		private TextView tv_second_tire_pressure;
		private TextView tv_second_tire_temperature_title;
		private TextView tv_second_tire_pressure_title;
		private TextView tv_second_tire_status, tv_second_tire_status_title;
		private TextView tv_second_install_status;

		private View ll_third_tire;
		private TextView tv_third_tire;
		private TextView tv_third_tire_temperature;
		private TextView tv_third_tire_pressure;
		private TextView tv_third_tire_temperature_title;
		private TextView tv_third_tire_pressure_title;
		private TextView tv_third_tire_status, tv_third_tire_status_title;
		private TextView tv_third_install_status;

		private View ll_forth_tire;
		private TextView tv_forth_tire;
		private TextView tv_forth_tire_temperature;
		private TextView tv_forth_tire_pressure;
		private TextView tv_forth_tire_temperature_title;
		private TextView tv_forth_tire_pressure_title;
		private TextView tv_forth_tire_status, tv_forth_tire_status_title;
		private TextView tv_forth_install_status;

		/**
		 * The header area and the tire container, whose visibility the headFlag block sets per row
		 * position.
		 */
		private View rl_head;
		private View ll_tire;

		/**
		 * The frames toggled by whether the matching tire has tireInfo, plus the divider that is
		 * hidden together with the tire panel.
		 */
		private View fl_forth_tire;
		private View fl_third_tire;
		private View fl_second_tire;
		private View fl_first_tire;
		private View view_divider;
	}
}
