/*
 * Binds one list row per CarShaft to a four-slot tire layout showing temperature, pressure,
 * status, tread depth and mileage, and on chosen rows a pair of spare tires drawn from a separate
 * list. Callers pass the shaft list and a TireInfo2 record through setData, which triggers a
 * redraw. setHeadFlag and setBackupTires only store values, so they act on the next getView pass
 * and should come before setData or be followed by a refresh. getView fills a reused ViewHolder in
 * fixed stages: spares, header, slot values, frames, headFlag row hiding, spacers, fitted styling,
 * then click handlers. Later stages override visibility set by earlier ones. Tapping a slot that
 * has a wheel opens TireDetailActivity for that tire.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireDetailActivity;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TireInfo2Son;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 车辆轮胎状态信息数据列表适配器
 */
public class TirePressureData2AdapterBackUp extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 and no row is drawn before setData. setData stores the
	 * caller's list reference, so later edits to that list appear only after another
	 * notifyDataSetChanged.
	 */
	private List<CarShaft> carShafts = new ArrayList<CarShaft>();
	private String TAG = "TirePressureDataAdapter";
	/**
	 * Used to inflate rows, read strings and colors, show the not-installed toast and start
	 * TireDetailActivity from the click handlers.
	 */
	private Context context;
	/**
	 * Cached from the context in the constructor. Only the last-time label on the head row reads
	 * strings through it; other lookups go through context directly.
	 */
	private Resources res;
	/**
	 * Set once in the constructor and passed unchanged as the "vehicleId" extra on every slot tap.
	 */
	private int vehicleId;
	/**
	 * Null until setData runs. The whole record is forwarded as the "TireInfo2" extra on every
	 * slot tap, while row content comes only from carShafts and backupTires.
	 */
	private TireInfo2 tireInfo2;

	/**
	 * Returns the list the adapter is drawing from, not a copy, so edits through it change what
	 * getView reads on its next pass.
	 */
	public List<CarShaft> getCarShafts() {
		return carShafts;
	}

	/**
	 * Replaces both the shaft list and the TireInfo2 record, then asks the list view to rebind
	 * every visible row. Any headFlag or spare list set before this call is picked up in that same
	 * pass.
	 */
	public void setData(List<CarShaft> carShafts, TireInfo2 tireInfo2) {
		this.carShafts = carShafts;
		this.tireInfo2 = tireInfo2;
		notifyDataSetChanged();
	}

	private int requestCode = 1;

	/**
	 * Defaults to 0. Values 2 and 3 suppress the head spares, value 1 suppresses the trailer
	 * spares, and the switch near the end of getView hides whole rows by position for 1, 2, 3 and
	 * any other value.
	 */
	private int headFlag;

	/**
	 * Does not call notifyDataSetChanged, so rows already on screen keep the old row hiding and
	 * spare placement until the next rebind.
	 */
	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	/**
	 * Starts empty, which skips the whole spare block in getView. Only entries whose
	 * wheelPositionNo is 801, 802, 811 or 812 are ever drawn. The list must not be null, because
	 * getView calls size() on it for every row.
	 */
	private ArrayList<TireInfo2Son> backupTires = new ArrayList<TireInfo2Son>();

	/**
	 * Stores the given list reference without a refresh. Call before setData, or call
	 * notifyDataSetChanged afterwards, for the spares to appear.
	 */
	public void setBackupTires(ArrayList<TireInfo2Son> backupTires) {
		this.backupTires = backupTires;
	}

	/**
	 * Keeps the context and vehicle id and caches the Resources. No data is loaded here, so the
	 * list stays empty until setData.
	 */
	public TirePressureData2AdapterBackUp(Context context, int vehicleId) {
		super();
		this.vehicleId = vehicleId;
		this.context = context;
		res = context.getResources();
	}

	@Override
	public int getCount() {
		// One row per shaft. Spare tires add no rows of their own; they are drawn inside the shaft
		// rows chosen in getView.
		return carShafts.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException outside 0..size-1. getView reads position + 1 only
		// after checking it against the size, and the click handlers pass the position stored in
		// the tapped view's tag.
		return carShafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids move when shafts are inserted or removed and do
		// not identify a shaft across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and every child looked up once here. Reused rows skip the
		// findViewById calls and take the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = View.inflate(context, R.layout.adapter_tire_pressure_data, null);
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);

			holder.tv_last_time = (TextView) convertView.findViewById(R.id.tv_last_time);
			holder.ll_tire = convertView.findViewById(R.id.ll_tire);
			holder.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);
			holder.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);
			holder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
			holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);
			// The first slot's value views are cast to AutofitTextView while the other three slots
			// use plain TextView. These casts must match the widget types in
			// adapter_tire_pressure_data, or inflation of the first row throws ClassCastException.
			holder.tv_first_tire_temperature =
					(AutofitTextView) convertView.findViewById(R.id.tv_first_tire_temperature);
			holder.tv_first_tire_pressure =
					(AutofitTextView) convertView.findViewById(R.id.tv_first_tire_pressure);
			holder.tv_first_tire_status =
					(AutofitTextView) convertView.findViewById(R.id.tv_first_status);

			holder.tv_first_tire_temperature_title =
					(TextView) convertView.findViewById(R.id.tv_first_tire_temperature_title);
			holder.tv_first_tire_pressure_title =
					(TextView) convertView.findViewById(R.id.tv_first_tire_pressure_title);
			holder.tv_first_tire_status_title =
					(TextView) convertView.findViewById(R.id.tv_first_status_title);
			holder.tv_first_mileage_title =
					(TextView) convertView.findViewById(R.id.tv_first_mileage_title);

			holder.tv_first_mileage = (AutofitTextView) convertView.findViewById(R.id.tv_first_mileage);
			holder.tv_first_install_status =
					(TextView) convertView.findViewById(R.id.tv_first_install_status);
			holder.tv_first_depth_title =
					(TextView) convertView.findViewById(R.id.tv_first_depth_title);
			holder.tv_first_depth = (AutofitTextView) convertView.findViewById(R.id.tv_first_depth);

			holder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
			holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
			holder.tv_second_tire_temperature =
					(TextView) convertView.findViewById(R.id.tv_second_tire_temperature);
			holder.tv_second_tire_pressure =
					(TextView) convertView.findViewById(R.id.tv_second_tire_pressure);
			holder.tv_second_tire_status = (TextView) convertView.findViewById(R.id.tv_second_status);

			holder.tv_second_tire_temperature_title =
					(TextView) convertView.findViewById(R.id.tv_second_tire_temperature_title);
			holder.tv_second_tire_pressure_title =
					(TextView) convertView.findViewById(R.id.tv_second_tire_pressure_title);
			holder.tv_second_tire_status_title =
					(TextView) convertView.findViewById(R.id.tv_second_status_title);
			holder.tv_second_mileage_title =
					(TextView) convertView.findViewById(R.id.tv_second_mileage_title);

			holder.tv_second_mileage = (TextView) convertView.findViewById(R.id.tv_second_mileage);
			holder.tv_second_install_status =
					(TextView) convertView.findViewById(R.id.tv_second_install_status);
			holder.tv_second_depth_title =
					(TextView) convertView.findViewById(R.id.tv_second_depth_title);
			holder.tv_second_depth = (TextView) convertView.findViewById(R.id.tv_second_depth);

			holder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
			holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
			holder.tv_third_tire_temperature =
					(TextView) convertView.findViewById(R.id.tv_third_tire_temperature);
			holder.tv_third_tire_pressure =
					(TextView) convertView.findViewById(R.id.tv_third_tire_pressure);
			holder.tv_third_tire_status = (TextView) convertView.findViewById(R.id.tv_third_status);

			holder.tv_third_tire_temperature_title =
					(TextView) convertView.findViewById(R.id.tv_third_tire_temperature_title);
			holder.tv_third_tire_pressure_title =
					(TextView) convertView.findViewById(R.id.tv_third_tire_pressure_title);
			holder.tv_third_tire_status_title =
					(TextView) convertView.findViewById(R.id.tv_third_status_title);
			holder.tv_third_mileage_title =
					(TextView) convertView.findViewById(R.id.tv_third_mileage_title);

			holder.tv_third_mileage = (TextView) convertView.findViewById(R.id.tv_third_mileage);
			holder.tv_third_install_status =
					(TextView) convertView.findViewById(R.id.tv_third_install_status);
			holder.tv_third_depth_title =
					(TextView) convertView.findViewById(R.id.tv_third_depth_title);
			holder.tv_third_depth = (TextView) convertView.findViewById(R.id.tv_third_depth);

			holder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
			holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
			holder.tv_forth_tire_temperature =
					(TextView) convertView.findViewById(R.id.tv_forth_tire_temperature);
			holder.tv_forth_tire_pressure =
					(TextView) convertView.findViewById(R.id.tv_forth_tire_pressure);
			holder.tv_forth_tire_status = (TextView) convertView.findViewById(R.id.tv_forth_status);

			holder.tv_forth_tire_temperature_title =
					(TextView) convertView.findViewById(R.id.tv_forth_tire_temperature_title);
			holder.tv_forth_tire_pressure_title =
					(TextView) convertView.findViewById(R.id.tv_forth_tire_pressure_title);
			holder.tv_forth_tire_status_title =
					(TextView) convertView.findViewById(R.id.tv_forth_status_title);
			holder.tv_forth_mileage_title =
					(TextView) convertView.findViewById(R.id.tv_forth_mileage_title);

			holder.tv_forth_mileage = (TextView) convertView.findViewById(R.id.tv_forth_mileage);
			holder.tv_forth_install_status =
					(TextView) convertView.findViewById(R.id.tv_forth_install_status);
			holder.tv_forth_depth_title =
					(TextView) convertView.findViewById(R.id.tv_forth_depth_title);
			holder.tv_forth_depth = (TextView) convertView.findViewById(R.id.tv_forth_depth);

			holder.rl_head = convertView.findViewById(R.id.rl_head);

			holder.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
			holder.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
			holder.fl_second_tire = convertView.findViewById(R.id.fl_second_tire);
			holder.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);

			holder.view_divider = convertView.findViewById(R.id.view_divider);

			// 备胎 begin
			holder.ll_backup_tire = convertView.findViewById(R.id.ll_backup_tire);
			// The spare area has a right half, filled by 801 or 811, and a left half, filled by
			// 802 or 812. The shared tv_head_tuoka label names which group is showing.
			holder.ll_backup_left = convertView.findViewById(R.id.ll_backup_left);
			holder.tv_head_tuoka = (TextView) convertView.findViewById(R.id.tv_head_tuoka);
			holder.tv_backup_tire_left = (TextView) convertView.findViewById(R.id.tv_backup_tire_left);
			holder.tv_backup_tire_left_tempture = (TextView) convertView.findViewById(R.id.tv_backup_tire_left_tempture);
			holder.tv_backup_tire_left_status = (TextView) convertView.findViewById(R.id.tv_backup_tire_left_status);
			holder.tv_backup_tire_left_pressure = (TextView) convertView.findViewById(R.id.tv_backup_tire_left_pressure);

			holder.ll_backup_right = convertView.findViewById(R.id.ll_backup_right);
			holder.tv_backup_tire_right = (TextView) convertView.findViewById(R.id.tv_backup_tire_right);
			holder.tv_backup_tire_right_tempture = (TextView) convertView.findViewById(R.id.tv_backup_tire_right_tempture);
			holder.tv_backup_tire_right_status = (TextView) convertView.findViewById(R.id.tv_backup_tire_right_status);
			holder.tv_backup_tire_right_pressure = (TextView) convertView.findViewById(R.id.tv_backup_tire_right_pressure);
			holder.tv_backup_left_uninstall_status = (TextView) convertView.findViewById(R.id.tv_backup_left_uninstall_status);
			holder.tv_backup_right_uninstall_status = (TextView) convertView.findViewById(R.id.tv_backup_right_uninstall_status);

			holder.ll_backup_tire_right_tempture = convertView.findViewById(R.id.ll_backup_tire_right_tempture);
			holder.ll_backup_tire_right_tempture = convertView.findViewById(R.id.ll_backup_tire_right_tempture);
			// The ll_ groups wrap each spare value with its title, so the fitted check can hide or
			// show a value and its title together while tv_ views only carry the text.
			holder.ll_backup_tire_right_status = convertView.findViewById(R.id.ll_backup_tire_right_status);
			holder.ll_backup_tire_right_pressure = convertView.findViewById(R.id.ll_backup_tire_right_pressure);

			holder.ll_backup_tire_left_tempture = convertView.findViewById(R.id.ll_backup_tire_left_tempture);
			holder.ll_backup_tire_left_tempture = convertView.findViewById(R.id.ll_backup_tire_left_tempture);
			holder.ll_backup_tire_left_status = convertView.findViewById(R.id.ll_backup_tire_left_status);
			holder.ll_backup_tire_left_pressure = convertView.findViewById(R.id.ll_backup_tire_left_pressure);

			// 备胎 end

			// 空位
			holder.view_empty_left = convertView.findViewById(R.id.view_empty_left);
			// The four spacer views are shown only when some but not all of the shaft's four slots
			// have tireInfo, and are hidden when all four or none do.
			holder.view_empty_middle_left = convertView.findViewById(R.id.view_empty_middle_left);
			holder.view_empty_right = convertView.findViewById(R.id.view_empty_right);
			holder.view_empty_middle_right = convertView.findViewById(R.id.view_empty_middle_right);

			// Storing the holder on the root view lets a later call for a reused row recover all
			// child references from the tag without searching the view tree again.
			convertView.setTag(holder);
		} else {
			// From here on, the row may still hold state from another shaft, so every view touched
			// below is reset explicitly rather than assumed to be in its inflated state.
			holder = (ViewHolder) convertView.getTag();
		}

		// This shaft drives the header, the four slots and the click handlers. The spare block
		// also reads the next shaft to decide placement.
		CarShaft carShaft = (CarShaft) getItem(position);
		// Used only as a short name for the current spare while its warningTypes is checked.
		// Nothing else reads it after the spare block.
		TireInfo2Son tireInfo2Son = null;

		// With no spare tires this whole block is skipped, and ll_backup_tire is hidden by the
		// else branch after it.
		if(backupTires.size() >0) {
			// Each of the four spare slots starts as a blank TireInfo2Son. The found flags, not
			// these objects, decide whether a slot is drawn, so the blanks are never shown.
			TireInfo2Son backupTire801 = new TireInfo2Son(),backupTire802 = new TireInfo2Son(),backupTire811 = new TireInfo2Son(),backupTire812 = new TireInfo2Son();
            int found801 = 0,found802 = 0,found811 = 0,found812 = 0;
			// A linear scan over the spares. If two entries share a position number the later one
			// wins, and entries with any other position number are skipped by the switch.
			for (int k = 0; k < backupTires.size(); k++) {
				TireInfo2Son backupTire = backupTires.get(k);
				switch (backupTire.wheelPositionNo) {
					case 801:
						backupTire801 = backupTire;
						found801 = 1;
						break;
					case 802:
						backupTire802 = backupTire;
						found802 = 1;
						break;
					case 811:
						backupTire811 = backupTire;
						found811 = 1;
						break;
					case 812:
						backupTire812 = backupTire;
						found812 = 1;
						break;
				}
			}
			// Null on the last row. Because the head spare condition needs a next shaft and the
			// trailer spare condition needs the last row, at most one of the two spare groups can
			// fill a given row.
			CarShaft nextShaft = null;
			if(position + 1 < carShafts.size()){
				nextShaft = (CarShaft) getItem(position + 1);
			}

			// 下一轴为拖挂首轴时，显示车头备胎
			if (headFlag != 2 && headFlag != 3 && nextShaft != null && nextShaft.isTuokaFirthShaft
					&& (found801 != 0 || found802 != 0)) {
				// Head spares share the same left and right slots as trailer spares, so the label
				// is set here to say which group the slots now hold.
				holder.tv_head_tuoka.setText(R.string.chetou);
				holder.ll_backup_tire.setVisibility(View.VISIBLE);
				// 801 goes in the right half. When only 802 is present, the right half is made
				// INVISIBLE below so the left half keeps its place.
				if (found801 != 0) {
					holder.ll_backup_right.setVisibility(View.VISIBLE);
					// The slot's caption comes from Global.getWheelPoint for the fixed position
					// number, not from the tire record.
					holder.tv_backup_tire_right.setText(Global.getWheelPoint(801));

					if(backupTire801!=null){
						tireInfo2Son = backupTire801;
						// A non-empty warningTypes other than "0" picks the abnormal background
						// here. The fitted check further down may then replace it with the
						// uninstall background when pressure is empty.
						if(!StringUtil.isEmpty(tireInfo2Son.warningTypes)
								&&!"0".equals(tireInfo2Son.warningTypes)){
							holder.ll_backup_right.setBackgroundResource(R.drawable.tire_abnormal_bg);
						}
					}
					//tempture
					if(StringUtil.isEmpty(backupTire801.wheelTemperature)){
						holder.tv_backup_tire_right_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					}else{
						// In Chinese mode the raw value gets a "℃" suffix. Otherwise UnitUtil
						// converts the value and supplies the unit, so the shown number can differ
						// from the stored one.
						if(MyApplication.isChinese){
							holder.tv_backup_tire_right_tempture.setText(backupTire801.wheelTemperature+ "℃");
						}else{
							holder.tv_backup_tire_right_tempture.setText(UnitUtil.getTemperatureValue(backupTire801.wheelTemperature, context) +
									UnitUtil.getTemperatureUnit(context));
						}
					}

					//pressure
					if(StringUtil.isEmpty(backupTire801.wheelPressure)){
						holder.tv_backup_tire_right_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					}else{
						// In Chinese mode the raw pressure gets the R.string.bar suffix. Otherwise
						// UnitUtil converts it and supplies the unit string.
						if(MyApplication.isChinese){
							holder.tv_backup_tire_right_pressure.setText(backupTire801.wheelPressure + context.getString(R.string.bar));
						}else{
							holder.tv_backup_tire_right_pressure.setText(UnitUtil.getPressureValue(backupTire801.wheelPressure, context)  +
									UnitUtil.getPressureUnit(context));
						}
						// White is set explicitly because a reused row may still carry the gray
						// not-installed color from an earlier shaft.
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_pressure.setVisibility(View.VISIBLE);
					}

					// Only pressure decides whether this spare counts as fitted. An empty pressure
					// hides the temperature, pressure and status groups and shows the uninstall
					// label, even if temperature or status hold values. This block runs after the
					// abnormal one above: a fitted spare keeps the abnormal background, and an
					// unfitted one gets the uninstall background.
					if(!StringUtil.isEmpty(backupTire801.wheelPressure)){
						// Empty or "0" warningTypes count as normal here. For example,
						// warningTypes "3" with pressure "8.1" keeps the abnormal background,
						// while warningTypes "0" with the same pressure gets tire_normal_bg_s.
						if(StringUtil.isEmpty(backupTire801.warningTypes) || "0".equals(backupTire801.warningTypes)){
							holder.ll_backup_right.setBackgroundResource(R.drawable.tire_normal_bg_s);
						}
						holder.tv_backup_right_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.VISIBLE);
					}else{
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_right_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_right_uninstall_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.INVISIBLE);
					}
					//status
					if(StringUtil.isEmpty(backupTire801.warningStatus)){
						holder.tv_backup_tire_right_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
					}else{
						// Whether a status shows is judged by warningStatus, but the text comes
						// from warningStatusNum through Global.parseServiceTireStatus, so both
						// fields must be filled together for a meaningful label.
						holder.tv_backup_tire_right_status.setText(Global.parseServiceTireStatus(context, backupTire801.warningStatusNum));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_status.setVisibility(View.VISIBLE);
					}
				} else {
					// INVISIBLE rather than GONE keeps the right half's space, so a lone 802 spare
					// stays on the left side instead of sliding over.
					holder.ll_backup_right.setVisibility(View.INVISIBLE);
				}
				// The left half follows the same steps as the right half above, using 802 and the
				// left-side views.
				if (found802 != 0) {
					holder.ll_backup_left.setVisibility(View.VISIBLE);
					holder.tv_backup_tire_left.setText(Global.getWheelPoint(802));
					if(backupTire802 != null){
						tireInfo2Son = backupTire802;
						if(!StringUtil.isEmpty(tireInfo2Son.warningTypes)
								&&!"0".equals(tireInfo2Son.warningTypes)){
							// Same abnormal rule as the right half: a non-empty value other than
							// "0" selects tire_abnormal_bg before the fitted check runs.
							holder.ll_backup_left.setBackgroundResource(R.drawable.tire_abnormal_bg);
						}
					}
					// tempture
					if(StringUtil.isEmpty(backupTire802.wheelTemperature)){
						holder.tv_backup_tire_left_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					}else{
						if(MyApplication.isChinese){
							holder.tv_backup_tire_left_tempture.setText(backupTire802.wheelTemperature + "℃");
						}else{
							holder.tv_backup_tire_left_tempture.setText(UnitUtil.getTemperatureValue(backupTire802.wheelTemperature, context) +
									UnitUtil.getTemperatureUnit(context));
						}
					}
					// pressure
					if(StringUtil.isEmpty(backupTire802.wheelPressure)){
						holder.tv_backup_tire_left_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					}else{
						if(MyApplication.isChinese){
							holder.tv_backup_tire_left_pressure.setText(backupTire802.wheelPressure + context.getString(R.string.bar));
						}else{
							holder.tv_backup_tire_left_pressure.setText(UnitUtil.getPressureValue(backupTire802.wheelPressure, context)  +
									UnitUtil.getPressureUnit(context));
						}
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_pressure.setVisibility(View.VISIBLE);
					}

					// Pressure alone decides whether the left spare counts as fitted, exactly as
					// for the right half.
					if(!StringUtil.isEmpty(backupTire802.wheelPressure)){
						if(StringUtil.isEmpty(backupTire802.warningTypes) || "0".equals(backupTire802.warningTypes)){
							holder.ll_backup_left.setBackgroundResource(R.drawable.tire_normal_bg_s);
						}
						holder.tv_backup_left_uninstall_status.setVisibility(View.INVISIBLE);

						holder.ll_backup_tire_left_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.VISIBLE);
					}else{
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_left_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_left_uninstall_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.INVISIBLE);
					}
					//status
					if(StringUtil.isEmpty(backupTire802.warningStatus)){
						holder.tv_backup_tire_left_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
					}else{
						// The status text again comes from warningStatusNum while the emptiness
						// test used warningStatus.
						holder.tv_backup_tire_left_status.setText(Global.parseServiceTireStatus(context, backupTire802.warningStatusNum));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_status.setVisibility(View.VISIBLE);
					}
				}else {
					// Keeps the left half's width so a lone 801 spare stays on the right.
					holder.ll_backup_left.setVisibility(View.INVISIBLE);
				}
			} else {
				// The head conditions failed for this row. The trailer check below may still show
				// the area on the last row.
				holder.ll_backup_tire.setVisibility(View.GONE);
			}
			// 最后一轴且有拖挂备胎时，显示拖挂备胎
			if (headFlag != 1 && position == (carShafts.size() - 1) && (found811 != 0 || found812 != 0)) {
				// Trailer spares need headFlag other than 1, this row to be the last shaft, and a
				// found 811 or 812. Example: with three shafts and spare 811 present, only row 2
				// passes, since 2 == size - 1.
				holder.tv_head_tuoka.setText(R.string.tuogua2);
				holder.ll_backup_tire.setVisibility(View.VISIBLE);

				// 811 reuses the right half and 812 the left half, overwriting any state left on
				// these views by a reused row.
				if (found811 != 0) {
					holder.ll_backup_right.setVisibility(View.VISIBLE);
					// The caption comes from Global.getWheelPoint for position 811.
					holder.tv_backup_tire_right.setText(Global.getWheelPoint(811));

					if(backupTire811 != null){
						tireInfo2Son = backupTire811;
						if(!StringUtil.isEmpty(tireInfo2Son.warningTypes)
								&&!"0".equals(tireInfo2Son.warningTypes)){
							holder.ll_backup_right.setBackgroundResource(R.drawable.tire_abnormal_bg);
						}
					}
					//tempture
                    if(StringUtil.isEmpty(backupTire811.wheelTemperature)){
                        holder.tv_backup_tire_right_tempture.setText(context.getString(R.string.uninstall));
                        holder.tv_backup_tire_right_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
                    }else{
                        // Same unit handling as the head spares: raw value with "℃" in Chinese
                        // mode, UnitUtil conversion otherwise.
                        if(MyApplication.isChinese) {
                            holder.tv_backup_tire_right_tempture.setText(backupTire811.wheelTemperature + "℃");
                        }else{
                            holder.tv_backup_tire_right_tempture.setText(UnitUtil.getTemperatureValue(backupTire811.wheelTemperature, context) +
                                    UnitUtil.getTemperatureUnit(context));
                        }
                    }
				// pressure
                    if(StringUtil.isEmpty(backupTire811.wheelPressure)){
                        holder.tv_backup_tire_right_pressure.setText(context.getString(R.string.uninstall));
                        holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
                    }else{
					if(MyApplication.isChinese) {
						holder.tv_backup_tire_right_pressure.setText(backupTire811.wheelPressure
								+ context.getString(R.string.bar));
					}else{
						holder.tv_backup_tire_right_pressure.setText(UnitUtil.getPressureValue(backupTire811.wheelPressure , context)  + UnitUtil.getPressureUnit(context));
					}
                        holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_backup_tire_right_pressure.setVisibility(View.VISIBLE);
                    }

					// Pressure alone marks the 811 spare as fitted; an empty pressure hides its
					// value groups and shows the uninstall label.
					if(!StringUtil.isEmpty(backupTire811.wheelPressure)){
						if(StringUtil.isEmpty(backupTire811.warningTypes) || "0".equals(backupTire811.warningTypes)){
							holder.ll_backup_right.setBackgroundResource(R.drawable.tire_normal_bg_s);
						}
						holder.tv_backup_right_uninstall_status.setVisibility(View.INVISIBLE);

						holder.ll_backup_tire_right_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.VISIBLE);
                    }else{
                        holder.ll_backup_right.setBackgroundResource(R.drawable.tire_uninstall_s_bg);

                        holder.ll_backup_tire_right_pressure.setVisibility(View.INVISIBLE);
                        holder.tv_backup_right_uninstall_status.setVisibility(View.VISIBLE);
                        holder.ll_backup_tire_right_status.setVisibility(View.INVISIBLE);
                        holder.ll_backup_tire_right_tempture.setVisibility(View.INVISIBLE);
                    }
					//status
					if(StringUtil.isEmpty(backupTire811.warningStatus)){
						holder.tv_backup_tire_right_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
					}else{
						// Text from warningStatusNum, while emptiness is judged on warningStatus.
						holder.tv_backup_tire_right_status.setText(Global.parseServiceTireStatus(context, backupTire811.warningStatusNum));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_status.setVisibility(View.VISIBLE);
					}

				} else {
					// The right half keeps its space so a lone 812 spare stays on the left.
					holder.ll_backup_right.setVisibility(View.INVISIBLE);
				}
				// Mirrors the 811 steps for position 812 in the left half.
				if (found812 != 0) {
					holder.ll_backup_left.setVisibility(View.VISIBLE);
					holder.tv_backup_tire_left.setText(Global.getWheelPoint(812));
					if(backupTire812 != null){
						tireInfo2Son = backupTire812;
						if(!StringUtil.isEmpty(tireInfo2Son.warningTypes)
								&&!"0".equals(tireInfo2Son.warningTypes)){
							holder.ll_backup_left.setBackgroundResource(R.drawable.tire_abnormal_bg);
						}
					}
					// tempture
                    if(StringUtil.isEmpty(backupTire812.wheelTemperature)){
                        holder.tv_backup_tire_left_tempture.setText(context.getString(R.string.uninstall));
                        holder.tv_backup_tire_left_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
                    }else{
                        if(MyApplication.isChinese) {
                            holder.tv_backup_tire_left_tempture.setText(backupTire812.wheelTemperature + "℃");
                        }else{
                            holder.tv_backup_tire_left_tempture.setText(UnitUtil.getTemperatureValue(backupTire812.wheelTemperature, context) +
                                    UnitUtil.getTemperatureUnit(context));
                        }
                    }
					// pressure
                    if(StringUtil.isEmpty(backupTire812.wheelPressure)){
                        holder.tv_backup_tire_left_pressure.setText(context.getString(R.string.uninstall));
                        holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
                    }else{
					if(MyApplication.isChinese) {
						holder.tv_backup_tire_left_pressure.setText(backupTire812.wheelPressure
								+ context.getString(R.string.bar));
					}else{
						holder.tv_backup_tire_left_pressure.setText(UnitUtil.getPressureValue(backupTire812.wheelPressure , context)  +
								UnitUtil.getPressureUnit(context));
					}
                        holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_backup_tire_left_pressure.setVisibility(View.VISIBLE);
                    }

					// An empty pressure gives the uninstall background and hides the three value
					// groups, whatever the other fields hold.
					if(!StringUtil.isEmpty(backupTire812.wheelPressure)){
						if(StringUtil.isEmpty(backupTire812.warningTypes) || "0".equals(backupTire812.warningTypes)){
							holder.ll_backup_left.setBackgroundResource(R.drawable.tire_normal_bg_s);
						}
						holder.tv_backup_left_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.VISIBLE);
                    }else{
                        holder.ll_backup_left.setBackgroundResource(R.drawable.tire_uninstall_s_bg);

                        holder.ll_backup_tire_left_pressure.setVisibility(View.INVISIBLE);
                        holder.tv_backup_left_uninstall_status.setVisibility(View.VISIBLE);
                        holder.ll_backup_tire_left_status.setVisibility(View.INVISIBLE);
                        holder.ll_backup_tire_left_tempture.setVisibility(View.INVISIBLE);
                    }
					//status
					if(StringUtil.isEmpty(backupTire812.warningStatus)){
						holder.tv_backup_tire_left_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
					}else{
						holder.tv_backup_tire_left_status.setText(Global.parseServiceTireStatus(context, backupTire812.warningStatusNum));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_status.setVisibility(View.VISIBLE);
					}

				} else {
					// Keeps the left half's space so a lone 811 spare stays on the right.
					holder.ll_backup_left.setVisibility(View.INVISIBLE);
				}
			} else if (nextShaft == null || !nextShaft.isTuokaFirthShaft) {
				// Hides the area unless the next shaft starts the trailer. In that case the head
				// block already either showed the head spares or hid the area, so hiding again
				// would only erase head spares. Example: row 0 of three shafts with shaft 1 as the
				// trailer's first shaft keeps whatever the head block set.
				holder.ll_backup_tire.setVisibility(View.GONE);
			}
		} else {
			// With no spares at all, the area is hidden on every row, which also clears any spare
			// area a reused row was showing.
			holder.ll_backup_tire.setVisibility(View.GONE);
		}
		//正常数据填充
		if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {
			// The car number shows on a first shaft only when its second slot has tireInfo. The
			// headFlag switch below can still override this.
			if (carShafts.get(position).secondTire.tireInfo != null) {
				holder.tv_car_number.setVisibility(View.VISIBLE);

			} else {
				holder.tv_car_number.setVisibility(View.GONE);
			}
			holder.tv_head_flag.setVisibility(View.VISIBLE);

			// A two-tire first shaft is laid out as the head: car number, R.string.chetou label
			// and the last GPS time. Its outer first and fourth slots are made INVISIBLE so the
			// two middle slots keep their positions.
			if (carShaft.tireCount == 2) {
				holder.tv_car_number.setText(carShaft.carNumber);
				holder.tv_head_flag.setText(R.string.chetou);
				if (!StringUtil.isEmpty(carShaft.gpsTime)) {
					// The label is the R.string.last_time text followed directly by gpsTime. With
					// no gpsTime the label text alone is shown.
					holder.tv_last_time.setText(res.getString(R.string.last_time) + carShaft.gpsTime);
				} else {
					holder.tv_last_time.setText(res.getString(R.string.last_time));
				}
				// INVISIBLE keeps the axis views' space in the head layout. The outer-slot check
				// further down turns them GONE when both outer slots lack tireInfo.
				holder.ll_axis_left.setVisibility(View.INVISIBLE);
				holder.ll_axis_right.setVisibility(View.INVISIBLE);
				holder.tv_last_time.setVisibility(View.VISIBLE);
				holder.ll_first_tire.setVisibility(View.INVISIBLE);
				holder.ll_forth_tire.setVisibility(View.INVISIBLE);
			} else {
				// With headFlag 3 the car number wins and glpn is the fallback. Every other
				// headFlag prefers glpn and falls back to the car number. Example: carNumber empty
				// and glpn set shows glpn in both cases.
				if (headFlag == 3) {// 显示车牌号
					if (!StringUtil.isEmpty(carShaft.carNumber)) {
						holder.tv_car_number.setText(carShaft.carNumber);
					} else {
						holder.tv_car_number.setText(carShaft.glpn);
					}
				} else {
					if (!StringUtil.isEmpty(carShaft.glpn)) {
						holder.tv_car_number.setText(carShaft.glpn);
					} else {
						holder.tv_car_number.setText(carShaft.carNumber);
					}
				}
				// Any first shaft that is not two-tire gets the R.string.tuogua2 label, even when
				// isHeadFirthShaft is set. The time label is hidden for it.
				holder.tv_head_flag.setText(R.string.tuogua2);
				holder.tv_last_time.setVisibility(View.GONE);
				holder.ll_axis_left.setVisibility(View.VISIBLE);
				holder.ll_axis_right.setVisibility(View.VISIBLE);
				holder.ll_first_tire.setVisibility(View.VISIBLE);
				holder.ll_forth_tire.setVisibility(View.VISIBLE);
				// Restores the outer slots and axes that an earlier head row may have hidden on
				// this reused view.
				holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
			}

		} else {
			// Ordinary shafts draw all four slots with no header. The headFlag switch below may
			// show the header again on row 0.
			holder.ll_axis_left.setVisibility(View.VISIBLE);
			holder.ll_axis_right.setVisibility(View.VISIBLE);
			holder.ll_first_tire.setVisibility(View.VISIBLE);
			holder.ll_forth_tire.setVisibility(View.VISIBLE);

			holder.tv_car_number.setVisibility(View.GONE);
			holder.tv_head_flag.setVisibility(View.GONE);
			holder.tv_last_time.setVisibility(View.GONE);
		}

		// The four slots are filled with the same pattern: location caption, then temperature,
		// pressure, tread depth, status and mileage. Each empty value shows the not-installed text
		// in gray; each present value shows in white with its title made visible.
		holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
        //tempture
        if(StringUtil.isEmpty(carShaft.firstTire.temperature)){
            // An empty temperature gets the not-installed text and gray color. Its title is left
            // as is here, because the fitted check near the end sets the title's visibility for
            // every slot.
            holder.tv_first_tire_temperature.setText(context.getString(R.string.uninstall));
            holder.tv_first_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else {
            if(MyApplication.isChinese) {
                holder.tv_first_tire_temperature.setText(carShaft.firstTire.temperature + "℃");
            }else{
                holder.tv_first_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.firstTire.temperature, context) +
                        UnitUtil.getTemperatureUnit(context));
            }
            holder.tv_first_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        //pressure 轮胎压力
        if(StringUtil.isEmpty(carShaft.firstTire.pressure)){
            holder.tv_first_tire_pressure.setText(context.getString(R.string.uninstall));
            holder.tv_first_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            // In Chinese mode the raw pressure plus R.string.bar is shown; otherwise the value and
            // unit come from UnitUtil.
            if(MyApplication.isChinese) {
                holder.tv_first_tire_pressure.setText(carShaft.firstTire.pressure
                        + context.getString(R.string.bar));
            }else{
                holder.tv_first_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.firstTire.pressure , context)  +
                        UnitUtil.getPressureUnit(context));
            }
            holder.tv_first_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));

            holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
        }

		// Tread depth has no unit conversion and shows "--" rather than the not-installed text
		// when empty.
		if (StringUtil.isEmpty(carShaft.firstTire.lastWheelPatternDepth)) { // 花纹深度
			holder.tv_first_depth.setText("--");
			holder.tv_first_depth.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			// The depth must parse as a float, or NumberFormatException escapes getView. Example:
			// "7.456" shows as "7.46 mm". String.format uses the device's default locale, so the
			// decimal separator follows that locale.
			String wheelPatternDepth = String.format("%.2f", Float.parseFloat(carShaft.firstTire.lastWheelPatternDepth));
			holder.tv_first_depth.setText(wheelPatternDepth + " mm");
			holder.tv_first_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_depth_title.setVisibility(View.VISIBLE);
		}

        // As with the spares, emptiness is judged on warningStatus while the label is built from
        // warningStatusNum.
        if(StringUtil.isEmpty(carShaft.firstTire.warningStatus)){
            holder.tv_first_tire_status.setText(context.getString(R.string.uninstall));
            holder.tv_first_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
        }else{
            holder.tv_first_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.firstTire.warningStatusNum));
            holder.tv_first_tire_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
        }

		// Mileage is shown as a whole number: the value is parsed as a double and cast to int,
		// which drops the fraction. Example: "12345.9" shows as 12345 followed by
		// R.string.gongli3. A non-numeric value throws NumberFormatException.
		if (StringUtil.isEmpty(carShaft.firstTire.mileageTotal)) { // 里程
            holder.tv_first_mileage.setText(context.getString(R.string.uninstall));
            holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
            holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
		}else{
			if(StringUtil.isEmpty(carShaft.firstTire.mileageTotal)){
				holder.tv_first_mileage.setText(context.getString(R.string.uninstall));
			}else {
				if(MyApplication.isChinese){
					holder.tv_first_mileage.setText((int) Double.valueOf(carShaft.firstTire.mileageTotal).doubleValue() +
							context.getString(R.string.gongli3));
				}else{
					// The UnitUtil result goes through Double.valueOf and is truncated by the int
					// cast, so it must be numeric. The unit text is appended from
					// UnitUtil.getMileageUnit.
					holder.tv_first_mileage.setText((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.firstTire.mileageTotal,
                            context)).doubleValue() + UnitUtil.getMileageUnit(context));
				}
			}
			holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_mileage_title.setVisibility(View.VISIBLE);
		}

		// Second slot: the same steps as the first slot, applied to the secondTire record and the
		// second set of views.
		holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
        //tempture
        if(StringUtil.isEmpty(carShaft.secondTire.temperature)){
            holder.tv_second_tire_temperature.setText(context.getString(R.string.uninstall));
            holder.tv_second_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else {
            if(MyApplication.isChinese) {
                holder.tv_second_tire_temperature.setText(carShaft.secondTire.temperature + "℃");
            }else{
                holder.tv_second_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.secondTire.temperature, context) +
                        UnitUtil.getTemperatureUnit(context));
            }
            holder.tv_second_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);

        }
        //pressure
        if(StringUtil.isEmpty(carShaft.secondTire.pressure)){
            holder.tv_second_tire_pressure.setText(context.getString(R.string.uninstall));
            holder.tv_second_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            // In Chinese mode this slot appends the literal "bar" text rather than the
            // R.string.bar resource.
            if(MyApplication.isChinese) {
                holder.tv_second_tire_pressure.setText(carShaft.secondTire.pressure
                        + "bar");
            }else{
                holder.tv_second_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.secondTire.pressure, context) +
                        UnitUtil.getPressureUnit(context));
            }
            holder.tv_second_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);
        }

		if (StringUtil.isEmpty(carShaft.secondTire.lastWheelPatternDepth)) { // 花纹深度
			holder.tv_second_depth.setText("--");
			holder.tv_second_depth.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			// Same parse-and-round rule as the first slot: a non-numeric depth throws, and "6.1"
			// shows as "6.10 mm".
			String wheelPatternDepth = String.format("%.2f", Float.parseFloat(carShaft.secondTire.lastWheelPatternDepth));
			holder.tv_second_depth.setText(wheelPatternDepth + " mm");
			holder.tv_second_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_depth_title.setVisibility(View.VISIBLE);

		}

        if(StringUtil.isEmpty(carShaft.secondTire.warningStatus)){
            holder.tv_second_tire_status.setText(context.getString(R.string.uninstall));
            holder.tv_second_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
        }else{
            holder.tv_second_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.secondTire.warningStatusNum));
            holder.tv_second_tire_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);
        }

		if (StringUtil.isEmpty(carShaft.secondTire.mileageTotal)) { // 里程
            holder.tv_second_mileage.setText(context.getString(R.string.uninstall));
            holder.tv_second_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            if(StringUtil.isEmpty(carShaft.secondTire.mileageTotal)){
                holder.tv_second_mileage.setText(context.getString(R.string.uninstall));
            }else {
                if(MyApplication.isChinese){
                    holder.tv_second_mileage.setText((int) Double.valueOf(carShaft.secondTire.mileageTotal).doubleValue() +
                            context.getString(R.string.gongli3));
                }else{
                    // The converted mileage is truncated the same way as the first slot.
                    holder.tv_second_mileage.setText((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.secondTire.mileageTotal,
                            context)).doubleValue() + UnitUtil.getMileageUnit(context));
                }
            }
			holder.tv_second_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_mileage_title.setVisibility(View.VISIBLE);
		}

		// Third slot: the same steps applied to thirdTire.
		holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
        //tempture
        if(StringUtil.isEmpty(carShaft.thirdTire.temperature)){
            holder.tv_third_tire_temperature.setText(context.getString(R.string.uninstall));
            holder.tv_third_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else {
            // In Chinese mode this slot's temperature suffix comes from R.string.wendu_unit rather
            // than a literal "℃".
            if(MyApplication.isChinese) {
                holder.tv_third_tire_temperature.setText(carShaft.thirdTire.temperature
                        + context.getString(R.string.wendu_unit));
            }else{
                holder.tv_third_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.thirdTire.temperature, context) +
                        UnitUtil.getTemperatureUnit(context));
            }
            holder.tv_third_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        // pressure
        if(StringUtil.isEmpty(carShaft.thirdTire.pressure)){
            holder.tv_third_tire_pressure.setText(context.getString(R.string.uninstall));
            holder.tv_third_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            if(MyApplication.isChinese) {
                holder.tv_third_tire_pressure.setText(carShaft.thirdTire.pressure
                        + context.getString(R.string.bar));
            }else{
                holder.tv_third_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.thirdTire.pressure, context) +
                        UnitUtil.getPressureUnit(context));
            }
            holder.tv_third_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.thirdTire.lastWheelPatternDepth)) { // 花纹深度
			holder.tv_third_depth.setText("--");
			holder.tv_third_depth.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			// Same parse-and-round rule for depth as the other slots.
			String wheelPatternDepth = String.format("%.2f", Float.parseFloat(carShaft.thirdTire.lastWheelPatternDepth));
			holder.tv_third_depth.setText(wheelPatternDepth + " mm");
			holder.tv_third_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_depth_title.setVisibility(View.VISIBLE);
		}

        if(StringUtil.isEmpty(carShaft.thirdTire.warningStatus)){
            holder.tv_third_tire_status.setText(context.getString(R.string.uninstall));
            holder.tv_third_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
        }else{
            holder.tv_third_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.thirdTire.warningStatusNum));
            holder.tv_third_tire_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);
        }
		if (StringUtil.isEmpty(carShaft.thirdTire.mileageTotal)) { // 里程
            holder.tv_third_mileage.setText(context.getString(R.string.uninstall));
            holder.tv_third_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            if(StringUtil.isEmpty(carShaft.thirdTire.mileageTotal)){
                holder.tv_third_mileage.setText(context.getString(R.string.uninstall));
            }else {
                if(MyApplication.isChinese){
                    holder.tv_third_mileage.setText((int) Double.valueOf(carShaft.thirdTire.mileageTotal).doubleValue() +
                            context.getString(R.string.gongli3));
                }else{
                    holder.tv_third_mileage.setText((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.thirdTire.mileageTotal,
                            context)).doubleValue() + UnitUtil.getMileageUnit(context));
                }
            }
			holder.tv_third_mileage.setTextColor(context.getResources().getColor(R.color.white));

			holder.tv_third_mileage_title.setVisibility(View.VISIBLE);
		}

		// Fourth slot: the same steps applied to forthTire.
		holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);
        // tempture
        if(StringUtil.isEmpty(carShaft.forthTire.temperature)){
            holder.tv_forth_tire_temperature.setText(context.getString(R.string.uninstall));
            holder.tv_forth_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            if(MyApplication.isChinese) {
                holder.tv_forth_tire_temperature.setText(carShaft.forthTire.temperature + "℃");
            }else{
                holder.tv_forth_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.forthTire.temperature, context) +
                        UnitUtil.getTemperatureUnit(context));
            }
            holder.tv_forth_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        // pressure
        if(StringUtil.isEmpty(carShaft.forthTire.pressure)){
            holder.tv_forth_tire_pressure.setText(context.getString(R.string.uninstall));
            holder.tv_forth_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else {
            if(MyApplication.isChinese) {
                // In Chinese mode this slot appends the literal "bar" text.
                holder.tv_forth_tire_pressure.setText(carShaft.forthTire.pressure + "bar");
            }else{
                holder.tv_forth_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.forthTire.pressure, context) +
                        UnitUtil.getPressureUnit(context));
            }
			holder.tv_forth_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));

			holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.forthTire.lastWheelPatternDepth)) { // 花纹深度
			holder.tv_forth_depth.setText("--");
			holder.tv_forth_depth.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			// Same parse-and-round rule for depth as the other slots.
			String wheelPatternDepth = String.format("%.2f", Float.parseFloat(carShaft.forthTire.lastWheelPatternDepth));
			holder.tv_forth_depth.setText(wheelPatternDepth + " mm");
			holder.tv_forth_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_depth_title.setVisibility(View.VISIBLE);
		}

        if(StringUtil.isEmpty(carShaft.forthTire.warningStatus)){
            holder.tv_forth_tire_status.setText(context.getString(R.string.uninstall));
            holder.tv_forth_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));// uninstall color
        }else{
            holder.tv_forth_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.forthTire.warningStatusNum));
            holder.tv_forth_tire_status.setTextColor(context.getResources().getColor(R.color.white));

            holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);
        }
		if (StringUtil.isEmpty(carShaft.forthTire.mileageTotal)) {
            holder.tv_forth_mileage.setText(context.getString(R.string.uninstall));
            holder.tv_forth_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
        }else{
            if(StringUtil.isEmpty(carShaft.forthTire.mileageTotal)){
                holder.tv_forth_mileage.setText(context.getString(R.string.uninstall));
            }else {
                if(MyApplication.isChinese){
                    holder.tv_forth_mileage.setText((int) Double.valueOf(carShaft.forthTire.mileageTotal).doubleValue() +
                            context.getString(R.string.gongli3));
                }else{
                    // The converted mileage is truncated by the int cast as in the other slots.
                    holder.tv_forth_mileage.setText((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.forthTire.mileageTotal,
                            context)).doubleValue() + UnitUtil.getMileageUnit(context));
                }
            }
			holder.tv_forth_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);
		}
		// Each slot's frame shows whenever tireInfo is non-null. A present sensor id and an empty
		// one lead to the same VISIBLE result, so only a null tireInfo hides the frame.
		if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelSensorId)) {
			holder.fl_first_tire.setVisibility(View.VISIBLE);
		} else if (carShaft.firstTire.tireInfo == null) {
			holder.fl_first_tire.setVisibility(View.GONE);
		} else {
			holder.fl_first_tire.setVisibility(View.VISIBLE);
		}
		if (carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelSensorId)) {
			holder.fl_second_tire.setVisibility(View.VISIBLE);
		} else if (carShaft.secondTire.tireInfo == null) {
			holder.fl_second_tire.setVisibility(View.GONE);
		} else {
			holder.fl_second_tire.setVisibility(View.VISIBLE);
		}
		if (carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelSensorId)) {
			holder.fl_third_tire.setVisibility(View.VISIBLE);
		} else if (carShaft.thirdTire.tireInfo == null) {
			holder.fl_third_tire.setVisibility(View.GONE);
		} else {
			holder.fl_third_tire.setVisibility(View.VISIBLE);
		}
		if (carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelSensorId)) {
			holder.fl_forth_tire.setVisibility(View.VISIBLE);
		} else if (carShaft.forthTire.tireInfo == null) {
			holder.fl_forth_tire.setVisibility(View.GONE);
		} else {
			holder.fl_forth_tire.setVisibility(View.VISIBLE);
		}

        // Runs after the header stage, so its visibility choices for the header, flag label and
        // car number replace the ones set above. Rows are picked by fixed positions, not by the
        // shafts' flags.
        switch (headFlag){
            case 2:
            case 3:
                // With headFlag 2 or 3, rows 0, 1 and 2 lose their header, tire strip and divider.
                // Rows from 3 on show all three. The spare area is not touched here.
                if(position == 0 || position == 1 || position == 2){
                    holder.rl_head.setVisibility(View.GONE);
                    holder.ll_tire.setVisibility(View.GONE);
                    holder.view_divider.setVisibility(View.GONE);
                }else{
                    holder.rl_head.setVisibility(View.VISIBLE);
                    holder.ll_tire.setVisibility(View.VISIBLE);
                    holder.view_divider.setVisibility(View.VISIBLE);
                }
                break;
            // With headFlag 0 every row shows its header and tires but never the flag label.
            case 0:
                holder.tv_head_flag.setVisibility(View.GONE);
                holder.rl_head.setVisibility(View.VISIBLE);
                holder.ll_tire.setVisibility(View.VISIBLE);
                holder.view_divider.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                // For headFlag 1 and any unlisted value, rows 3, 4 and 5 are hidden entirely.
                // Example: with eight shafts, rows 0, 1, 2, 6 and 7 show tires.
                if(position == 3 || position == 4 || position == 5){
                    holder.tv_head_flag.setVisibility(View.GONE);
                    holder.rl_head.setVisibility(View.GONE);
                    holder.ll_tire.setVisibility(View.GONE);
                    holder.view_divider.setVisibility(View.GONE);
                }else{
                    // Among the shown rows only row 0 keeps a header, with the car number and flag
                    // label forced visible even when the header stage hid them.
                    if(position == 0){
                        holder.rl_head.setVisibility(View.VISIBLE);
                        holder.tv_car_number.setVisibility(View.VISIBLE);
                        holder.tv_head_flag.setVisibility(View.VISIBLE);
                    }else{
                        holder.tv_car_number.setVisibility(View.GONE);
                        holder.rl_head.setVisibility(View.GONE);
                        holder.tv_head_flag.setVisibility(View.GONE);
                    }
                    holder.ll_tire.setVisibility(View.VISIBLE);
                    holder.view_divider.setVisibility(View.VISIBLE);
                }
                break;
        }

		// A shaft with no tireInfo in any slot loses its tire strip and divider here, after the
		// switch, so this wins even on rows the switch made visible.
		if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null
				&& carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
			holder.ll_tire.setVisibility(View.GONE);
			holder.view_divider.setVisibility(View.GONE);
			holder.view_empty_left.setVisibility(View.GONE);
			holder.view_empty_right.setVisibility(View.GONE);
			holder.view_empty_middle_left.setVisibility(View.GONE);
			holder.view_empty_middle_right.setVisibility(View.GONE);
		} else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null
				&& carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null) {
			// With all four slots filled, no spacer is needed.
			holder.view_empty_left.setVisibility(View.GONE);
			holder.view_empty_right.setVisibility(View.GONE);
			holder.view_empty_middle_left.setVisibility(View.GONE);
			holder.view_empty_middle_right.setVisibility(View.GONE);

		} else if (carShaft.firstTire.tireInfo == null || carShaft.secondTire.tireInfo == null
				|| carShaft.thirdTire.tireInfo == null || carShaft.forthTire.tireInfo == null) {
			// Reached only for a partly fitted shaft. Spacers are shown when any slot lacks
			// tireInfo.
			holder.view_empty_left.setVisibility(View.VISIBLE);
			holder.view_empty_right.setVisibility(View.VISIBLE);
			holder.view_empty_middle_left.setVisibility(View.VISIBLE);
			holder.view_empty_middle_right.setVisibility(View.VISIBLE);
		}
		// When both outer slots lack tireInfo the axis views are removed entirely, overriding the
		// VISIBLE or INVISIBLE set in the header stage.
		if(carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null){
			holder.ll_axis_right.setVisibility(View.GONE);
			holder.ll_axis_left.setVisibility(View.GONE);
		}

		// A slot counts as fitted only when it has tireInfo and a non-empty pressure. A slot with
		// tireInfo but no pressure is styled as not installed, even if its other values are
		// present.
		if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.pressure)) {
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
			holder.tv_first_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
			holder.tv_first_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
			holder.tv_first_tire_status.setVisibility(View.VISIBLE);
			holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
			holder.tv_first_mileage.setVisibility(View.VISIBLE);
			holder.tv_first_mileage_title.setVisibility(View.VISIBLE);
			holder.tv_first_install_status.setVisibility(View.GONE);
			holder.tv_first_depth.setVisibility(View.VISIBLE);
			holder.tv_first_depth_title.setVisibility(View.VISIBLE);

			// Any warningTypes other than exactly "0", including null or empty, switches a fitted
			// slot to the abnormal background.
			if(!"0".equals(carShaft.firstTire.warningTypes)){
				holder.ll_first_tire.setBackgroundResource(R.drawable.tire_abnormal_bg);
			}
		} else {
			// INVISIBLE keeps the empty slot's size so the four slots stay aligned across rows.
			holder.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			holder.tv_first_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_temperature_title.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_pressure_title.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_status_title.setVisibility(View.INVISIBLE);
			holder.tv_first_mileage.setVisibility(View.INVISIBLE);
			holder.tv_first_mileage_title.setVisibility(View.INVISIBLE);
			holder.tv_first_depth.setVisibility(View.INVISIBLE);
			holder.tv_first_depth_title.setVisibility(View.INVISIBLE);
			// On a head first shaft the outer slot shows no install label. On any other shaft the
			// label is visible.
			if (carShaft.isHeadFirthShaft) {
				holder.tv_first_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_first_install_status.setVisibility(View.VISIBLE);
			}

		}
		// The second slot uses the same fitted rule: tireInfo present and pressure non-empty.
		if (carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.pressure)) {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
			holder.tv_second_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);
			holder.tv_second_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);
			holder.tv_second_tire_status.setVisibility(View.VISIBLE);
			holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);
			holder.tv_second_mileage.setVisibility(View.VISIBLE);
			holder.tv_second_mileage_title.setVisibility(View.VISIBLE);
			holder.tv_second_install_status.setVisibility(View.GONE);
			holder.tv_second_depth.setVisibility(View.VISIBLE);
			holder.tv_second_depth_title.setVisibility(View.VISIBLE);

			if(!"0".equals(carShaft.secondTire.warningTypes)){
				holder.ll_second_tire.setBackgroundResource(R.drawable.tire_abnormal_bg);
			}
		} else {
			holder.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			holder.tv_second_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_temperature_title.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_pressure_title.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_status_title.setVisibility(View.INVISIBLE);
			holder.tv_second_mileage.setVisibility(View.INVISIBLE);
			holder.tv_second_mileage_title.setVisibility(View.INVISIBLE);
			// Unlike the first and fourth slots, the second slot shows the install label whenever
			// it is not fitted, head shaft or not.
			holder.tv_second_install_status.setVisibility(View.VISIBLE);
			holder.tv_second_depth.setVisibility(View.INVISIBLE);
			holder.tv_second_depth_title.setVisibility(View.INVISIBLE);
		}
		// The third slot uses the same fitted rule and, like the second, shows the install label
		// whenever it is not fitted.
		if (carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.pressure)) {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
			holder.tv_third_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);
			holder.tv_third_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);
			holder.tv_third_tire_status.setVisibility(View.VISIBLE);
			holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);
			holder.tv_third_mileage.setVisibility(View.VISIBLE);
			holder.tv_third_mileage_title.setVisibility(View.VISIBLE);
			holder.tv_third_install_status.setVisibility(View.GONE);
			holder.tv_third_depth.setVisibility(View.VISIBLE);
			holder.tv_third_depth_title.setVisibility(View.VISIBLE);
			if(!"0".equals(carShaft.thirdTire.warningTypes)){
				holder.ll_third_tire.setBackgroundResource(R.drawable.tire_abnormal_bg);
			}
		} else {
			holder.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			holder.tv_third_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_temperature_title.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_pressure_title.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_status_title.setVisibility(View.INVISIBLE);
			holder.tv_third_mileage.setVisibility(View.INVISIBLE);
			holder.tv_third_mileage_title.setVisibility(View.INVISIBLE);
			holder.tv_third_install_status.setVisibility(View.VISIBLE);
			holder.tv_third_depth.setVisibility(View.INVISIBLE);
			holder.tv_third_depth_title.setVisibility(View.INVISIBLE);
		}
		// The fourth slot uses the same fitted rule as the first.
		if (carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.pressure)) {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
			holder.tv_forth_tire_temperature.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_pressure.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_status.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);
			holder.tv_forth_mileage.setVisibility(View.VISIBLE);
			holder.tv_forth_mileage_title.setVisibility(View.VISIBLE);
			holder.tv_forth_install_status.setVisibility(View.GONE);
			holder.tv_forth_depth.setVisibility(View.VISIBLE);
			holder.tv_forth_depth_title.setVisibility(View.VISIBLE);

			if(!"0".equals(carShaft.forthTire.warningTypes)){
				holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_abnormal_bg);
			}
		} else {
			holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
			holder.tv_forth_tire_temperature.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_temperature_title.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_pressure.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_pressure_title.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_status.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_status_title.setVisibility(View.INVISIBLE);
			holder.tv_forth_mileage.setVisibility(View.INVISIBLE);
			holder.tv_forth_mileage_title.setVisibility(View.INVISIBLE);
			holder.tv_forth_depth.setVisibility(View.INVISIBLE);
			holder.tv_forth_depth_title.setVisibility(View.INVISIBLE);
			// As with the first slot, a head first shaft hides the install label on this outer
			// slot.
			if (carShaft.isHeadFirthShaft) {
				holder.tv_forth_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_forth_install_status.setVisibility(View.VISIBLE);
			}
		}

		// The position is stored on the view and read back at tap time, so a reused row opens the
		// shaft it currently shows rather than the one it was first built for.
		holder.ll_first_tire.setTag(position);
		// A new listener is attached on every bind, replacing the previous one on this view.
		holder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The static MyApplication.blPermissionWheelDetail gates every slot tap; when it
				// is false the tap does nothing, with no message.
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (int) v.getTag();
				CarShaft shaft = (CarShaft) getItem(position);
				// A slot opens details only when tireInfo exists and the string form of wheelId is
				// neither empty nor "0". Otherwise a long toast shows R.string.uninstall and
				// nothing is started.
				if (shaft.firstTire.tireInfo == null
						|| StringUtil.isEmpty("" + shaft.firstTire.tireInfo.wheelId)
						|| "0".equals(shaft.firstTire.tireInfo.wheelId + "")) {
					// 如果未安装传感器，则弹出提示
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}
				// The detail screen receives the vehicle id, the whole TireInfo2 record from
				// setData and this slot's tire object under the "Tire" key.
				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				intent.putExtra("Tire", shaft.firstTire);
				context.startActivity(intent);

			}
		});

		holder.ll_second_tire.setTag(position);
		// Same tap flow as the first slot, for secondTire.
		holder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (int) v.getTag();
				CarShaft shaft = (CarShaft) getItem(position);
				if (shaft.secondTire.tireInfo == null
						|| StringUtil.isEmpty("" + shaft.secondTire.tireInfo.wheelId)
						|| "0".equals(shaft.secondTire.tireInfo.wheelId + "")) {
					// 如果未安装传感器，则弹出提示
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("Tire", shaft.secondTire);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				context.startActivity(intent);

			}
		});
		holder.ll_third_tire.setTag(position);
		// Same tap flow, for thirdTire. The local carShaft is looked up again from the tag and
		// hides the outer variable of the same name.
		holder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (int) v.getTag();
				CarShaft carShaft = (CarShaft) getItem(position);
				if (carShaft.thirdTire.tireInfo == null
						|| StringUtil.isEmpty("" + carShaft.thirdTire.tireInfo.wheelId)
						|| "0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
					// 如果未安装传感器，则弹出提示
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("Tire", carShaft.thirdTire);
				intent.putExtra("TireInfo2", tireInfo2);
				context.startActivity(intent);

			}
		});

		holder.ll_forth_tire.setTag(position);
		// Same tap flow, for forthTire.
		holder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (int) v.getTag();
				CarShaft shaft = (CarShaft) getItem(position);
				if (shaft.forthTire.tireInfo == null
						|| StringUtil.isEmpty("" + shaft.forthTire.tireInfo.wheelId)
						|| "0".equals(shaft.forthTire.tireInfo.wheelId + "")) {
					// 如果未安装传感器，则弹出提示
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("Tire", shaft.forthTire);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				context.startActivity(intent);

			}
		});

		// The returned view is the one that was inflated or reused, now fully rebound for this
		// position.
		return convertView;
	}

	/**
	 * Holds every child view reference for one row so a reused row can be rebound without
	 * searching its view tree again. It is created only when a row is inflated and lives on that
	 * row through setTag.
	 */
	private static class ViewHolder {
		private TextView tv_car_number;
		private TextView tv_last_time;
		private TextView tv_head_flag;
		private View view_line;
		private View ll_tire;
		private View view_divider;
		private View ll_axis_left;
		private View ll_axis_right;

		/**
		 * First-slot value fields are AutofitTextView; the matching casts in getView depend on
		 * these types.
		 */
		private View ll_first_tire;
		private TextView tv_first_tire;
		private TextView tv_first_tire_temperature_title;
		private AutofitTextView tv_first_tire_temperature;
		private TextView tv_first_tire_pressure_title;
		private AutofitTextView tv_first_tire_pressure;
		private TextView tv_first_tire_status_title;
		private AutofitTextView tv_first_tire_status;
		private TextView tv_first_mileage_title;
		private AutofitTextView tv_first_mileage;
		private TextView tv_first_install_status;
		private TextView tv_first_depth_title;
		private AutofitTextView tv_first_depth;

		/**
		 * The second, third and fourth slots use plain TextView fields for the same roles as the
		 * first slot.
		 */
		private View ll_second_tire;
		private TextView tv_second_tire;
		private TextView tv_second_tire_temperature;
		private TextView tv_second_tire_pressure;
		private TextView tv_second_tire_status;
		private TextView tv_second_tire_temperature_title;
		private TextView tv_second_tire_pressure_title;
		private TextView tv_second_tire_status_title;
		private TextView tv_second_mileage_title;
		private TextView tv_second_mileage;
		private TextView tv_second_install_status;
		private TextView tv_second_depth_title;
		private TextView tv_second_depth;

		private View ll_third_tire;
		private TextView tv_third_tire;
		private TextView tv_third_tire_temperature;
		private TextView tv_third_tire_pressure;
		private TextView tv_third_tire_status;
		private TextView tv_third_tire_temperature_title;
		private TextView tv_third_tire_pressure_title;
		private TextView tv_third_tire_status_title;
		private TextView tv_third_mileage_title;
		private TextView tv_third_mileage;
		private TextView tv_third_install_status;
		private TextView tv_third_depth_title;
		private TextView tv_third_depth;

		private View ll_forth_tire;
		private TextView tv_forth_tire;
		private TextView tv_forth_tire_temperature;
		private TextView tv_forth_tire_pressure;
		private TextView tv_forth_tire_status;
		private TextView tv_forth_tire_temperature_title;
		private TextView tv_forth_tire_pressure_title;
		private TextView tv_forth_tire_status_title;
		private TextView tv_forth_mileage_title;
		private TextView tv_forth_mileage;
		private TextView tv_forth_install_status;
		private TextView tv_forth_depth_title;
		private TextView tv_forth_depth;

		/**
		 * Header container that the headFlag switch shows or hides by row position.
		 */
		private View rl_head;

		/**
		 * Frames around each slot, visible exactly when that slot's tireInfo is non-null.
		 */
		private View fl_forth_tire;
		private View fl_third_tire;
		private View fl_second_tire;
		private View fl_first_tire;

		// 备胎
		private View ll_backup_tire;
		/**
		 * Spare fields are shared by the head and trailer spare groups; tv_head_tuoka tells which
		 * group fills them on a given row.
		 */
		private View ll_backup_left;
		private TextView tv_head_tuoka;
		private TextView tv_backup_tire_left;
		private TextView tv_backup_tire_left_tempture;
		private TextView tv_backup_tire_left_status;
		private TextView tv_backup_tire_left_pressure;

		private View ll_backup_right;
		private TextView tv_backup_tire_right;
		private TextView tv_backup_tire_right_tempture;
		private TextView tv_backup_tire_right_status;
		private TextView tv_backup_tire_right_pressure;
		private TextView tv_backup_left_uninstall_status;
		private TextView tv_backup_right_uninstall_status;

		/**
		 * Containers hidden or shown as a unit when a spare is not fitted, leaving the uninstall
		 * label in their place.
		 */
		private View ll_backup_tire_right_tempture;
		private View ll_backup_tire_right_status;
		private View ll_backup_tire_right_pressure;

		private View ll_backup_tire_left_tempture;
		private View ll_backup_tire_left_status;
		private View ll_backup_tire_left_pressure;

		// 空位
		private View view_empty_left;
		/**
		 * Spacers shown only for partly fitted shafts.
		 */
		private View view_empty_middle_left;
		private View view_empty_right;
		private View view_empty_middle_right;

	}

}
