/*
 * Binds a list of CarShaft rows to a list view, one row per shaft, each with up to four tire cards
 * and an optional backup-tire panel. setData supplies the shafts and the TireInfo2 that is
 * forwarded to the detail screen. setHeadFlag and setBackupTires only store state that getView
 * reads on each bind; neither triggers a redraw. getView reuses a cached ViewHolder and fills the
 * backup panel from backupTires, matched by wheelPositionNo. It then fills the four tire cards and
 * applies layout rules keyed on headFlag, row position and which tires exist, with later steps
 * overriding earlier ones. Tapping an installed tire card or backup slot opens TireDetailActivity,
 * but only while MyApplication.blPermissionWheelDetail is set.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Each list item is one CarShaft, and getItemId returns the position itself. Ids therefore carry
 * no meaning beyond the current order and change whenever setData supplies a list in a different
 * order.
 */
public class TirePressureData2Adapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read strings and colors, show toasts and start TireDetailActivity.
	 * None of the intents adds FLAG_ACTIVITY_NEW_TASK, so startActivity from the click handlers
	 * needs an Activity context here.
	 */
	private Context context;
	/**
	 * Passed unchanged as the vehicleId extra on every detail intent; nothing else in the adapter
	 * reads it.
	 */
	private int vehicleId;
	/**
	 * Backing list for getCount and getItem. It starts empty, so the list shows no rows before
	 * setData. setData replaces it by reference without copying it.
	 */
	private List<CarShaft> carShafts = new ArrayList<CarShaft>();
	private String TAG = "TirePressureDataAdapter";
	private int requestCode = 1;
	/**
	 * Forwarded as the TireInfo2 extra on every detail intent and never read here otherwise. It
	 * stays null until setData runs, so a tap before that sends a null extra.
	 */
	private TireInfo2 tireInfo2;
	/**
	 * Backup tires, matched later by wheelPositionNo. It starts as an empty list, so the backup
	 * panel stays hidden until setBackupTires supplies entries. It must not be set to null,
	 * because getView calls size() on it for every row.
	 */
	private ArrayList<TireInfo2Son> backupTires = new ArrayList<TireInfo2Son>();

	/**
	 * Mode value read only in getView. Values 2 and 3 suppress the head backup panel and collapse
	 * rows 0 to 2. Value 1 suppresses the last-shaft backup panel. Value 0 keeps every row's
	 * header and tires and hides only the head-flag text. Value 3 also makes trailer rows prefer
	 * carNumber over glpn. Any value other than 0, 2 or 3 follows the same layout branch as 1, and
	 * the field defaults to 0.
	 */
	private int headFlag;
	/**
	 * Resources taken from the constructor's context. It is used only to build the last-time label
	 * on head rows.
	 */
	private Resources res;

	private CarShaft tonyCarShaft;

	/**
	 * Stores the context and vehicle id and caches the context's Resources. Shafts, TireInfo2,
	 * headFlag and backup tires all come from the setters afterwards.
	 */
	public TirePressureData2Adapter(Context context, int vehicleId) {
		this.vehicleId = vehicleId;
		this.context = context;
		res = context.getResources();
	}

	/**
	 * Returns the live backing list, not a copy. A caller that edits it must call
	 * notifyDataSetChanged itself, or the view keeps showing the old rows.
	 */
	public List<CarShaft> getCarShafts() {
		return carShafts;
	}

	/**
	 * Both references are stored as given, and carShafts must not be null because getCount calls
	 * size() on it. The refresh here also redraws with whatever headFlag and backupTires were set
	 * beforehand, so those setters should run first.
	 */
	public void setData(List<CarShaft> carShafts, TireInfo2 tireInfo2) {
		this.carShafts = carShafts;
		this.tireInfo2 = tireInfo2;
		this.notifyDataSetChanged();
	}

	/**
	 * Only stores the flag and triggers no refresh. A change shows up only on the next bind, for
	 * example the one started by setData.
	 */
	public void setHeadFlag(int headFlag) {
		this.headFlag = headFlag;
	}

	/**
	 * Like setHeadFlag, this stores the reference without a refresh. The new entries are matched
	 * only when rows are next bound, and a null list would make getView throw on size().
	 */
	public void setBackupTires(ArrayList<TireInfo2Son> backupTires) {
		this.backupTires = backupTires;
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
	 * Rows are recycled, so every visual property set on one path through this method must also be
	 * set on the other path; anything left unset keeps the value the previous row gave it. The
	 * steps run in order: backup panel, header, four cards, frame visibility, headFlag layout,
	 * empty-tire spacers, outer-axle check, installed state, then click listeners. A later step
	 * may override an earlier one.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// This is the first use of this row view. The layout is inflated once, and every child
		// lookup is cached in a ViewHolder so that recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the inflater does not apply the root's XML layout
			// parameters; the ListView supplies default ones when it adds the row.
			view = View.inflate(context, R.layout.adapter_tire_pressure_data, null);
			holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
			holder.tv_head_flag = (TextView) view.findViewById(R.id.tv_head_flag);
			holder.tv_last_time = (TextView) view.findViewById(R.id.tv_last_time);
			holder.ll_tire = view.findViewById(R.id.ll_tire);

			holder.ll_axis_left = view.findViewById(R.id.ll_axis_left);
			holder.ll_axis_right = view.findViewById(R.id.ll_axis_right);
			holder.ll_first_tire = view.findViewById(R.id.ll_first_tire);
			holder.tv_first_tire = (TextView) view.findViewById(R.id.tv_first_tire);
			holder.tv_first_tire_temperature = (AutofitTextView) view.findViewById(R.id.tv_first_tire_temperature);
			holder.tv_first_tire_pressure = (AutofitTextView) view.findViewById(R.id.tv_first_tire_pressure);
			holder.tv_first_tire_status = (AutofitTextView) view.findViewById(R.id.tv_first_status);
			holder.tv_first_tire_temperature_title = (TextView) view.findViewById(R.id.tv_first_tire_temperature_title);
			holder.tv_first_tire_pressure_title = (TextView) view.findViewById(R.id.tv_first_tire_pressure_title);
			holder.tv_first_tire_status_title = (TextView) view.findViewById(R.id.tv_first_status_title);
			holder.tv_first_mileage_title = (TextView) view.findViewById(R.id.tv_first_mileage_title);
			holder.tv_first_mileage = (AutofitTextView) view.findViewById(R.id.tv_first_mileage);
			holder.tv_first_install_status = (TextView) view.findViewById(R.id.tv_first_install_status);
			holder.tv_first_depth_title = (TextView) view.findViewById(R.id.tv_first_depth_title);
			holder.tv_first_depth = (AutofitTextView) view.findViewById(R.id.tv_first_depth);
			holder.tv_first_tire_coldp_title = (TextView) view.findViewById(R.id.tv_first_tire_coldp_title);
			holder.tv_first_tire_coldp = (AutofitTextView) view.findViewById(R.id.tv_first_tire_coldp);

			holder.ll_second_tire = view.findViewById(R.id.ll_second_tire);
			holder.tv_second_tire = (TextView) view.findViewById(R.id.tv_second_tire);
			holder.tv_second_tire_temperature = (TextView) view.findViewById(R.id.tv_second_tire_temperature);
			holder.tv_second_tire_pressure = (TextView) view.findViewById(R.id.tv_second_tire_pressure);
			holder.tv_second_tire_status = (TextView) view.findViewById(R.id.tv_second_status);
			holder.tv_second_tire_temperature_title = (TextView) view.findViewById(R.id.tv_second_tire_temperature_title);
			holder.tv_second_tire_pressure_title = (TextView) view.findViewById(R.id.tv_second_tire_pressure_title);
			holder.tv_second_tire_status_title = (TextView) view.findViewById(R.id.tv_second_status_title);
			holder.tv_second_mileage_title = (TextView) view.findViewById(R.id.tv_second_mileage_title);
			holder.tv_second_mileage = (TextView) view.findViewById(R.id.tv_second_mileage);
			holder.tv_second_install_status = (TextView) view.findViewById(R.id.tv_second_install_status);
			holder.tv_second_depth_title = (TextView) view.findViewById(R.id.tv_second_depth_title);
			holder.tv_second_depth = (TextView) view.findViewById(R.id.tv_second_depth);
			holder.tv_second_tire_coldp_title = (TextView) view.findViewById(R.id.tv_second_tire_coldp_title);
			holder.tv_second_tire_coldp = (AutofitTextView) view.findViewById(R.id.tv_second_tire_coldp);

			holder.ll_third_tire = view.findViewById(R.id.ll_third_tire);
			holder.tv_third_tire = (TextView) view.findViewById(R.id.tv_third_tire);
			holder.tv_third_tire_temperature = (TextView) view.findViewById(R.id.tv_third_tire_temperature);
			holder.tv_third_tire_pressure = (TextView) view.findViewById(R.id.tv_third_tire_pressure);
			holder.tv_third_tire_status = (TextView) view.findViewById(R.id.tv_third_status);
			holder.tv_third_tire_temperature_title = (TextView) view.findViewById(R.id.tv_third_tire_temperature_title);
			holder.tv_third_tire_pressure_title = (TextView) view.findViewById(R.id.tv_third_tire_pressure_title);
			holder.tv_third_tire_status_title = (TextView) view.findViewById(R.id.tv_third_status_title);
			holder.tv_third_mileage_title = (TextView) view.findViewById(R.id.tv_third_mileage_title);
			holder.tv_third_mileage = (TextView) view.findViewById(R.id.tv_third_mileage);
			holder.tv_third_install_status = (TextView) view.findViewById(R.id.tv_third_install_status);
			holder.tv_third_depth_title = (TextView) view.findViewById(R.id.tv_third_depth_title);
			holder.tv_third_depth = (TextView) view.findViewById(R.id.tv_third_depth);
			holder.tv_third_tire_coldp_title = (TextView) view.findViewById(R.id.tv_third_tire_coldp_title);
			holder.tv_third_tire_coldp = (AutofitTextView) view.findViewById(R.id.tv_third_tire_coldp);

			holder.ll_forth_tire = view.findViewById(R.id.ll_forth_tire);
			holder.tv_forth_tire = (TextView) view.findViewById(R.id.tv_forth_tire);
			holder.tv_forth_tire_temperature = (TextView) view.findViewById(R.id.tv_forth_tire_temperature);
			holder.tv_forth_tire_pressure = (TextView) view.findViewById(R.id.tv_forth_tire_pressure);
			holder.tv_forth_tire_status = (TextView) view.findViewById(R.id.tv_forth_status);
			holder.tv_forth_tire_temperature_title = (TextView) view.findViewById(R.id.tv_forth_tire_temperature_title);
			holder.tv_forth_tire_pressure_title = (TextView) view.findViewById(R.id.tv_forth_tire_pressure_title);
			holder.tv_forth_tire_status_title = (TextView) view.findViewById(R.id.tv_forth_status_title);
			holder.tv_forth_mileage_title = (TextView) view.findViewById(R.id.tv_forth_mileage_title);
			holder.tv_forth_mileage = (TextView) view.findViewById(R.id.tv_forth_mileage);
			holder.tv_forth_install_status = (TextView) view.findViewById(R.id.tv_forth_install_status);
			holder.tv_forth_depth_title = (TextView) view.findViewById(R.id.tv_forth_depth_title);
			holder.tv_forth_depth = (TextView) view.findViewById(R.id.tv_forth_depth);
			holder.tv_forth_tire_coldp_title = (TextView) view.findViewById(R.id.tv_forth_tire_coldp_title);
			holder.tv_forth_tire_coldp = (AutofitTextView) view.findViewById(R.id.tv_forth_tire_coldp);
			holder.rl_head = view.findViewById(R.id.rl_head);

			holder.fl_forth_tire = view.findViewById(R.id.fl_forth_tire);
			holder.fl_third_tire = view.findViewById(R.id.fl_third_tire);
			holder.fl_second_tire = view.findViewById(R.id.fl_second_tire);
			holder.fl_first_tire = view.findViewById(R.id.fl_first_tire);

			holder.view_divider = view.findViewById(R.id.view_divider);

			holder.ll_backup_tire = view.findViewById(R.id.ll_backup_tire);

			holder.ll_backup_left = view.findViewById(R.id.ll_backup_left);
			holder.tv_head_tuoka = (TextView) view.findViewById(R.id.tv_head_tuoka);
			holder.tv_backup_tire_left = (TextView) view.findViewById(R.id.tv_backup_tire_left);
			holder.tv_backup_tire_left_tempture = (TextView) view.findViewById(R.id.tv_backup_tire_left_tempture);
			holder.tv_backup_tire_left_status = (TextView) view.findViewById(R.id.tv_backup_tire_left_status);
			holder.tv_backup_tire_left_pressure = (TextView) view.findViewById(R.id.tv_backup_tire_left_pressure);

			holder.ll_backup_right = view.findViewById(R.id.ll_backup_right);
			holder.tv_backup_tire_right = (TextView) view.findViewById(R.id.tv_backup_tire_right);
			holder.tv_backup_tire_right_tempture = (TextView) view.findViewById(R.id.tv_backup_tire_right_tempture);
			holder.tv_backup_tire_right_status = (TextView) view.findViewById(R.id.tv_backup_tire_right_status);
			holder.tv_backup_tire_right_pressure = (TextView) view.findViewById(R.id.tv_backup_tire_right_pressure);

			holder.tv_backup_left_uninstall_status = (TextView) view.findViewById(R.id.tv_backup_left_uninstall_status);
			holder.tv_backup_right_uninstall_status = (TextView) view.findViewById(R.id.tv_backup_right_uninstall_status);

			holder.ll_backup_tire_right_tempture = view.findViewById(R.id.ll_backup_tire_right_tempture);
			holder.ll_backup_tire_right_tempture = view.findViewById(R.id.ll_backup_tire_right_tempture);
			holder.ll_backup_tire_right_status = view.findViewById(R.id.ll_backup_tire_right_status);
			holder.ll_backup_tire_right_pressure = view.findViewById(R.id.ll_backup_tire_right_pressure);

			holder.ll_backup_tire_left_tempture = view.findViewById(R.id.ll_backup_tire_left_tempture);
			holder.ll_backup_tire_left_tempture = view.findViewById(R.id.ll_backup_tire_left_tempture);
			holder.ll_backup_tire_left_status = view.findViewById(R.id.ll_backup_tire_left_status);
			holder.ll_backup_tire_left_pressure = view.findViewById(R.id.ll_backup_tire_left_pressure);

			holder.view_empty_left = view.findViewById(R.id.view_empty_left);
			holder.view_empty_middle_left = view.findViewById(R.id.view_empty_middle_left);
			holder.view_empty_right = view.findViewById(R.id.view_empty_right);
			holder.view_empty_middle_right = view.findViewById(R.id.view_empty_middle_right);

			holder.tv_backup_tire_left_coldp = (TextView) view.findViewById(R.id.tv_backup_tire_left_coldp);
			holder.tv_backup_tire_right_coldp = (TextView) view.findViewById(R.id.tv_backup_tire_right_coldp);
			holder.ll_backup_tire_right_coldp = view.findViewById(R.id.ll_backup_tire_right_coldp);
			holder.ll_backup_tire_left_coldp = view.findViewById(R.id.ll_backup_tire_left_coldp);
			// The holder is stored in the tag so the branch below can recover it from a recycled
			// view. Any view handed back as convertView must therefore have been created by this
			// adapter.
			view.setTag(holder);

		} else {
			// Recycled view: the cached holder already points at this view's children, so nothing
			// is looked up again.
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// The position comes from the ListView and lies within 0 to getCount()-1, so this read
		// cannot go out of range while the list is unchanged.
		CarShaft carShaft = (CarShaft) getItem(position);

		// With an empty backup list the panel is hidden by the else branch after this block.
		if (backupTires.size() > 0) {
			// Placeholder objects stand in for positions that are absent, so the later field reads
			// never touch a null reference. The matching isFind flag, not these objects, decides
			// whether a slot is drawn.
			TireInfo2Son leftBackupTire801 = new TireInfo2Son();
			TireInfo2Son rightBackupTire802 = new TireInfo2Son();

			TireInfo2Son leftBackupTire811 = new TireInfo2Son();
			TireInfo2Son rightBackupTire812 = new TireInfo2Son();

			boolean isFind801 = false;
			boolean isFind802 = false;
			boolean isFind811 = false;
			boolean isFind812 = false;

			// Makes a single pass over all backup tires. An entry whose wheelPositionNo is not one
			// of the four handled numbers is ignored. If two entries share a number, the later one
			// wins: entries numbered 801, 812 and 801 leave the third entry in leftBackupTire801
			// and set isFind801 and isFind812.
			for (int i = 0; i < backupTires.size(); i++) {
				TireInfo2Son temp = backupTires.get(i);
				switch (temp.wheelPositionNo) {
				case 801:
					leftBackupTire801 = temp;
					isFind801 = true;
					break;
				case 802:
					rightBackupTire802 = temp;
					isFind802 = true;
					break;
				case 811:
					leftBackupTire811 = temp;
					isFind811 = true;
					break;
				case 812:
					rightBackupTire812 = temp;
					isFind812 = true;
					break;

				default:
					break;
				}
			}
			// Index of the following shaft. On the last row p equals the list size, nextCarShaft
			// stays null and the head backup block below cannot run.
			int p = position + 1;
			CarShaft nextCarShaft = null;
			if (p < carShafts.size()) {
				nextCarShaft = (CarShaft) getItem(p);
				// This field is shared by the whole adapter, not kept per row. It is overwritten
				// with the next shaft every time a row that has backup tires and a following shaft
				// is bound. The backup-tire click listeners use the shaft captured for their own
				// row instead.
				tonyCarShaft = nextCarShaft;
			}
			// 801 and 802 hang on this row, the head's last axle, not on the trailer's first.
			final CarShaft headCarShaft = carShaft;


			// Shows the head backup panel on the row just before the first trailer shaft. Example:
			// with five shafts and isTuokaFirthShaft set on index 2, binding index 1 finds that
			// shaft as next. With headFlag not 2 or 3 and an 801 or 802 entry present, the panel
			// appears under row 1. This block needs a next shaft and the last-shaft block below
			// needs the final row, so at most one of them shows the panel on any given row.
			if (headFlag != 2 && headFlag != 3 && nextCarShaft != null && nextCarShaft.isTuokaFirthShaft && (isFind801 || isFind802)) {// 下一根轴是拖挂第一根轴
				// 拖挂备胎轮胎

				holder.tv_head_tuoka.setText(R.string.chetou);
				// A single tv_head_tuoka serves both panels: here it gets the chetou string, and
				// the last-shaft block sets the tuogua2 string instead.
				holder.ll_backup_tire.setVisibility(View.VISIBLE);

				// 右边轮胎
				if (isFind801) {
					// The right-hand slot shows the 801 entry and the left-hand slot shows the 802
					// entry. The variable names leftBackupTire801 and rightBackupTire802 do not
					// match the slot each one fills, so go by the views they write to.
					holder.ll_backup_right.setVisibility(View.VISIBLE);
					// A new listener is attached on every bind. It replaces whatever listener this
					// recycled view had from the row it showed before.
					holder.ll_backup_right.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The permission flag is read at click time, not bind time, so a
							// change takes effect without rebinding. Without the permission the
							// tap does nothing and shows no message.
							if (!MyApplication.blPermissionWheelDetail) {
								return;
							}
							// This reads headCarShaft, the shaft captured when this row was
							// bound, and its isHave801/tire801. The tire sent to the detail
							// screen comes from that shaft, not from leftBackupTire801 shown in
							// this slot.
							if (headCarShaft != null && headCarShaft.isHave801) {
								Intent intent = new Intent(context, TireDetailActivity.class);
								intent.putExtra("Tire", headCarShaft.tire801);
								intent.putExtra("vehicleId", vehicleId);
								intent.putExtra("TireInfo2", tireInfo2);
								context.startActivity(intent);
							} else {
								ToastUtil.showShortToastCenter(context.getString(R.string.uninstall));
							}
						}
					});

					// The slot label comes from Global.getWheelPoint for the fixed position
					// number, not from any field of the backup tire itself.
					holder.tv_backup_tire_right.setText(Global.getWheelPoint(801));

					// An empty warningTypes or "0" gives the normal background. Anything else
					// gives the warning background. Only the uninstalled check below replaces it.
					if (leftBackupTire801 == null || StringUtil.isEmpty(leftBackupTire801.warningTypes) || "0".equals(leftBackupTire801.warningTypes)) {
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_normal_bg_s);
					} else {
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_abnormal_bg_s);

					}

					// An empty temperature shows the uninstall text in gray. A non-empty value is
					// shown raw with a Celsius sign in Chinese mode, or passed through UnitUtil
					// otherwise.
					if (StringUtil.isEmpty(leftBackupTire801.wheelTemperature)) {
						holder.tv_backup_tire_right_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_right_tempture.setText(leftBackupTire801.wheelTemperature + "℃");
						} else {

							// UnitUtil supplies both the converted value and its unit label
							// through the same context, so the number and the unit it is shown
							// with always come from the same settings.
							holder.tv_backup_tire_right_tempture.setText(UnitUtil.getTemperatureValue(leftBackupTire801.wheelTemperature, context) + UnitUtil.getTemperatureUnit(context));

						}

					}
					// In Chinese mode a non-empty pressure must be a plain decimal string.
					// Float.parseFloat throws NumberFormatException on anything else, for example
					// "2.5bar", and that aborts the whole row bind.
					if (StringUtil.isEmpty(leftBackupTire801.wheelPressure)) {
						holder.tv_backup_tire_right_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							// Chinese mode formats the pressure itself with Global.setScale and
							// appends the bar string. Other modes leave both the number and the
							// unit to UnitUtil.
							holder.tv_backup_tire_right_pressure.setText(Global.setScale(1, Float.parseFloat(leftBackupTire801.wheelPressure)) + context.getString(R.string.bar));
						} else {

							holder.tv_backup_tire_right_pressure.setText(UnitUtil.getPressureValue(leftBackupTire801.wheelPressure, context) + UnitUtil.getPressureUnit(context));
						}
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_pressure.setVisibility(View.VISIBLE);
					}

					// Installed state for a backup tire is decided by a non-empty wheelPressure
					// alone. When installed, the background chosen from warningTypes above stays.
					// When not installed, the uninstalled background replaces it.
					if (!StringUtil.isEmpty(leftBackupTire801.wheelPressure)) { // 说明备胎安装了

						// INVISIBLE rather than GONE keeps the slot's layout size fixed whether or
						// not the tire is installed, so the two slots stay aligned.
						holder.tv_backup_right_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.VISIBLE);
					} else {
						// Overrides the warning-based background chosen above. A backup tire with
						// an empty pressure always gets the uninstall background, whatever its
						// warningTypes says.
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_right_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_right_uninstall_status.setVisibility(View.VISIBLE);

						holder.ll_backup_tire_right_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.INVISIBLE);
					}

					// The check is on warningStatus, but the label is built from warningStatusNum
					// through Global.parseServiceTireStatus. Both fields belong to the same
					// TireInfo2Son entry.
					if (StringUtil.isEmpty(leftBackupTire801.warningStatus)) {
						holder.tv_backup_tire_right_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						holder.tv_backup_tire_right_status.setText(Global.parseServiceTireStatus(context, leftBackupTire801.warningStatusNum));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_status.setVisibility(View.VISIBLE);
					}
				} else {
					// INVISIBLE keeps the right slot's space, so the 802 slot stays where it is
					// when only 802 was found.
					holder.ll_backup_right.setVisibility(View.INVISIBLE);
				}

				// 左边轮胎
				if (isFind802) {
					// Mirrors the 801 handling for the 802 entry and writes to the left-side
					// views. Its label, background, temperature, pressure, installed state and
					// status follow the same rules.
					holder.ll_backup_left.setVisibility(View.VISIBLE);
					holder.tv_backup_tire_left.setText(Global.getWheelPoint(802));

					holder.ll_backup_left.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!MyApplication.blPermissionWheelDetail) {
								return;
							}
							// Like the 801 listener, this reads the shaft captured for this row at
							// click time. It sends headCarShaft.tire802 when isHave802 is set, and
							// otherwise shows a short centered uninstall toast.
							if (headCarShaft != null && headCarShaft.isHave802) {
								Intent intent = new Intent(context, TireDetailActivity.class);
								intent.putExtra("Tire", headCarShaft.tire802);
								intent.putExtra("vehicleId", vehicleId);
								intent.putExtra("TireInfo2", tireInfo2);
								context.startActivity(intent);
							} else {
								ToastUtil.showShortToastCenter(context.getString(R.string.uninstall));
							}
						}
					});


					if (rightBackupTire802 == null || StringUtil.isEmpty(rightBackupTire802.warningTypes) || "0".equals(rightBackupTire802.warningTypes)) {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_normal_bg_s);
					} else {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_abnormal_bg_s);

					}
					if (StringUtil.isEmpty(rightBackupTire802.wheelTemperature)) {
						holder.tv_backup_tire_left_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_left_tempture.setText(rightBackupTire802.wheelTemperature + "℃");
						} else {

							holder.tv_backup_tire_left_tempture.setText(UnitUtil.getTemperatureValue(rightBackupTire802.wheelTemperature, context) + UnitUtil.getTemperatureUnit(context));
						}
					}
					// Same empty-pressure rule as the right slot. The gray uninstall text also
					// makes the installed check below treat this backup tire as absent.
					if (StringUtil.isEmpty(rightBackupTire802.wheelPressure)) {
						holder.tv_backup_tire_left_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_left_pressure.setText(Global.setScale(1, Float.parseFloat(rightBackupTire802.wheelPressure)) + context.getString(R.string.bar));
						} else {

							holder.tv_backup_tire_left_pressure.setText(UnitUtil.getPressureValue(rightBackupTire802.wheelPressure, context) + UnitUtil.getPressureUnit(context));
						}
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_pressure.setVisibility(View.VISIBLE);
					}

					// Installed state again depends only on a non-empty wheelPressure. A tire that
					// has a temperature but no pressure is still shown as uninstalled.
					if (!StringUtil.isEmpty(rightBackupTire802.wheelPressure)) { // 说明备胎安装了

						holder.tv_backup_left_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.VISIBLE);
					} else {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_left_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_left_uninstall_status.setVisibility(View.VISIBLE);

						holder.ll_backup_tire_left_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.INVISIBLE);
					}

					if (StringUtil.isEmpty(rightBackupTire802.warningStatus)) {
						holder.tv_backup_tire_left_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						holder.tv_backup_tire_left_status.setText(Global.parseServiceTireStatus(context, rightBackupTire802.warningStatusNum));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_status.setVisibility(View.VISIBLE);
					}
				} else {
					holder.ll_backup_left.setVisibility(View.INVISIBLE);
				}
			} else {
				// Hides the panel when the head condition fails. The last-shaft block runs after
				// this and can show the panel again on the final row.
				holder.ll_backup_tire.setVisibility(View.GONE);
			}

			// 最后一根轴
			if (headFlag != 1 && position == carShafts.size() - 1 && (isFind811 || isFind812)) {
				// Runs only on the final row, only when headFlag is not 1 and only when 811 or 812
				// was found. Example: with four shafts and a single 812 entry, row 3 shows the
				// panel with the left slot filled and the right slot invisible.
				holder.tv_head_tuoka.setText(R.string.tuogua2);
				// Captured per bind, so each listener reads the shaft of the row it was bound for.
				// The shaft's isHave811, isHave812 and tire fields are read when the tap happens,
				// not when the row is bound.
				final CarShaft lastCarShaft = carShaft;
				holder.ll_backup_tire.setVisibility(View.VISIBLE);

				// 右边轮胎
				if (isFind811) {
					// 811 goes in the right-hand slot and 812 in the left-hand one. They reuse the
					// same views as the head panel, which is safe because the two panels never
					// show on the same row.
					holder.ll_backup_right.setVisibility(View.VISIBLE);
					holder.tv_backup_tire_right.setText(Global.getWheelPoint(811));

					holder.ll_backup_right.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!MyApplication.blPermissionWheelDetail) {
								return;
							}
							// The detail screen receives lastCarShaft.tire811, taken from the
							// shaft, while the slot's text comes from leftBackupTire811 in
							// backupTires. A shaft without isHave811 gets the short uninstall
							// toast instead.
							if (lastCarShaft != null && lastCarShaft.isHave811) {
								Intent intent = new Intent(context, TireDetailActivity.class);
								intent.putExtra("Tire", lastCarShaft.tire811);
								intent.putExtra("vehicleId", vehicleId);
								intent.putExtra("TireInfo2", tireInfo2);
								context.startActivity(intent);
							} else {
								ToastUtil.showShortToastCenter(context.getString(R.string.uninstall));
							}
						}
					});

					if (leftBackupTire811 == null || StringUtil.isEmpty(leftBackupTire811.warningTypes) || "0".equals(leftBackupTire811.warningTypes)) {
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_normal_bg_s);
					} else {
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_abnormal_bg_s);

					}
					if (StringUtil.isEmpty(leftBackupTire811.wheelTemperature)) {
						holder.tv_backup_tire_right_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_right_tempture.setText(leftBackupTire811.wheelTemperature + "℃");
						} else {

							holder.tv_backup_tire_right_tempture.setText(UnitUtil.getTemperatureValue(leftBackupTire811.wheelTemperature, context) + UnitUtil.getTemperatureUnit(context));
						}
					}
					// An empty 811 pressure shows the uninstall text and, through the installed
					// check below, also swaps the slot to the uninstall background.
					if (StringUtil.isEmpty(leftBackupTire811.wheelPressure)) {
						holder.tv_backup_tire_right_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_right_pressure.setText(Global.setScale(1, Float.parseFloat(leftBackupTire811.wheelPressure)) + context.getString(R.string.bar));
						} else {

							holder.tv_backup_tire_right_pressure.setText(UnitUtil.getPressureValue(leftBackupTire811.wheelPressure, context) + UnitUtil.getPressureUnit(context));
						}
						holder.tv_backup_tire_right_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_pressure.setVisibility(View.VISIBLE);
					}
					if (!StringUtil.isEmpty(leftBackupTire811.wheelPressure)) { // 说明备胎安装了
						holder.tv_backup_right_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.VISIBLE);
					} else {
						holder.ll_backup_right.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_right_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_right_uninstall_status.setVisibility(View.VISIBLE);

						holder.ll_backup_tire_right_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_right_tempture.setVisibility(View.INVISIBLE);
					}

					if (StringUtil.isEmpty(leftBackupTire811.warningStatus)) {
						holder.tv_backup_tire_right_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						holder.tv_backup_tire_right_status.setText(Global.parseServiceTireStatus(context, leftBackupTire811.warningStatusNum));
						holder.tv_backup_tire_right_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_right_status.setVisibility(View.VISIBLE);
					}
				} else {
					holder.ll_backup_right.setVisibility(View.INVISIBLE);
				}

				// 左边轮胎
				if (isFind812) {
					// Mirrors the 811 slot for 812 and fills the left-hand views, with the same
					// background, reading and installed-state rules.
					holder.ll_backup_left.setVisibility(View.VISIBLE);
					holder.tv_backup_tire_left.setText(Global.getWheelPoint(812));

					holder.ll_backup_left.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!MyApplication.blPermissionWheelDetail) {
								return;
							}
							// Reads isHave812 and tire812 from the final shaft at tap time.
							// Without them the short centered uninstall toast is shown instead of
							// opening the detail screen.
							if (lastCarShaft != null && lastCarShaft.isHave812) {
								Intent intent = new Intent(context, TireDetailActivity.class);
								intent.putExtra("Tire", lastCarShaft.tire812);
								intent.putExtra("vehicleId", vehicleId);
								intent.putExtra("TireInfo2", tireInfo2);
								context.startActivity(intent);
							} else {
								ToastUtil.showShortToastCenter(context.getString(R.string.uninstall));
							}
						}
					});


					if (rightBackupTire812 == null || StringUtil.isEmpty(rightBackupTire812.warningTypes) || "0".equals(rightBackupTire812.warningTypes)) {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_normal_bg_s);
					} else {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_abnormal_bg_s);

					}

					if (StringUtil.isEmpty(rightBackupTire812.wheelTemperature)) {
						holder.tv_backup_tire_left_tempture.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_tempture.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_left_tempture.setText(rightBackupTire812.wheelTemperature + "℃");
						} else {

							holder.tv_backup_tire_left_tempture.setText(UnitUtil.getTemperatureValue(rightBackupTire812.wheelTemperature, context) + UnitUtil.getTemperatureUnit(context));
						}
					}
					if (StringUtil.isEmpty(rightBackupTire812.wheelPressure)) {
						holder.tv_backup_tire_left_pressure.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						if (MyApplication.isChinese) {
							holder.tv_backup_tire_left_pressure.setText(Global.setScale(1, Float.parseFloat(rightBackupTire812.wheelPressure)) + context.getString(R.string.bar));
						} else {
							holder.tv_backup_tire_left_pressure.setText(UnitUtil.getPressureValue(rightBackupTire812.wheelPressure, context) + UnitUtil.getPressureUnit(context));
						}
						holder.tv_backup_tire_left_pressure.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_pressure.setVisibility(View.VISIBLE);
					}


					if (!StringUtil.isEmpty(rightBackupTire812.wheelPressure)) { // 说明备胎安装了
						holder.tv_backup_left_uninstall_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_pressure.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_status.setVisibility(View.VISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.VISIBLE);
					} else {
						holder.ll_backup_left.setBackgroundResource(R.drawable.tire_uninstall_s_bg);
						holder.ll_backup_tire_left_pressure.setVisibility(View.INVISIBLE);
						holder.tv_backup_left_uninstall_status.setVisibility(View.VISIBLE);

						holder.ll_backup_tire_left_status.setVisibility(View.INVISIBLE);
						holder.ll_backup_tire_left_tempture.setVisibility(View.INVISIBLE);
					}

					if (StringUtil.isEmpty(rightBackupTire812.warningStatus)) {
						holder.tv_backup_tire_left_status.setText(context.getString(R.string.uninstall));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.gray_999));
					} else {
						holder.tv_backup_tire_left_status.setText(Global.parseServiceTireStatus(context, rightBackupTire812.warningStatusNum));
						holder.tv_backup_tire_left_status.setTextColor(context.getResources().getColor(R.color.white));
						holder.tv_backup_tire_left_status.setVisibility(View.VISIBLE);
					}
				} else {
					holder.ll_backup_left.setVisibility(View.INVISIBLE);
				}
			} else {

				// Reached only when the last-shaft condition fails. If the next shaft starts a
				// trailer, the visibility set by the head block above stays as it is; otherwise
				// the panel is hidden here.
				if (nextCarShaft != null && nextCarShaft.isTuokaFirthShaft) {
				} else {
					holder.ll_backup_tire.setVisibility(View.GONE);
				}

			}
		} else {
			// With no backup tires at all, neither backup block runs, so the panel must be hidden
			// explicitly to clear state left by a recycled row.
			holder.ll_backup_tire.setVisibility(View.GONE);
		}

		// Header for a shaft that starts the head or a trailer; other shafts hide the header texts
		// in the branch below. The headFlag layout block further down can still override these
		// visibilities.
		if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {// 车头或拖挂的第一根轴

			// Car-number visibility depends only on whether the second tire has tireInfo, not on
			// which number text is set below.
			if (carShafts.get(position).secondTire.tireInfo != null) {
				holder.tv_car_number.setVisibility(View.VISIBLE);
			} else {
				holder.tv_car_number.setVisibility(View.GONE);
			}

			holder.tv_head_flag.setVisibility(View.VISIBLE);
			// A tireCount of exactly 2 selects the chetou label. It makes the outer first and
			// fourth cards and both axle views INVISIBLE, keeping their space, and shows the
			// last-time text. Any other count takes the tuogua2 layout with all four cards and
			// both axle views shown.
			if (carShaft.tireCount == 2) {// 车头
				holder.tv_car_number.setText(carShaft.carNumber);
				holder.tv_head_flag.setText(R.string.chetou);
				// With gpsTime T the label reads the last_time string followed by T. An empty
				// gpsTime still sets the bare prefix, so a recycled view never keeps another row's
				// time.
				if (!StringUtil.isEmpty(carShaft.gpsTime)) {
					holder.tv_last_time.setText(res.getString(R.string.last_time) + carShaft.gpsTime);
				} else {
					holder.tv_last_time.setText(res.getString(R.string.last_time));
				}
				holder.ll_axis_left.setVisibility(View.INVISIBLE);
				holder.ll_axis_right.setVisibility(View.INVISIBLE);
				holder.tv_last_time.setVisibility(View.VISIBLE);
				holder.ll_first_tire.setVisibility(View.INVISIBLE);
				holder.ll_forth_tire.setVisibility(View.INVISIBLE);
			} else {
				// headFlag 3 prefers carNumber and falls back to glpn; every other flag prefers
				// glpn and falls back to carNumber. Example: with glpn empty and carNumber set,
				// both paths show carNumber.
				if (headFlag == 3) {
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

				holder.tv_head_flag.setText(R.string.tuogua2);
				holder.ll_axis_left.setVisibility(View.VISIBLE);
				holder.ll_axis_right.setVisibility(View.VISIBLE);
				holder.tv_last_time.setVisibility(View.GONE);
				holder.ll_first_tire.setVisibility(View.VISIBLE);
				holder.ll_forth_tire.setVisibility(View.VISIBLE);
				holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
			}
		} else {
			// 正常轮胎情况下 两个都可以显示
			holder.ll_axis_left.setVisibility(View.VISIBLE);
			// Shafts that start neither the head nor a trailer show all four card areas and no
			// header texts. The blocks further down may still change these visibilities.
			holder.ll_axis_right.setVisibility(View.VISIBLE);
			holder.ll_first_tire.setVisibility(View.VISIBLE);
			holder.ll_forth_tire.setVisibility(View.VISIBLE);
			holder.tv_car_number.setVisibility(View.GONE);
			holder.tv_head_flag.setVisibility(View.GONE);
			holder.tv_last_time.setVisibility(View.GONE);
		}

		// The four cards go through the same checks in the same order: location label,
		// temperature, pressure, cold-pressure listener and text, tread depth, warning status and
		// mileage. Each empty field gets the uninstall text or " --", so a recycled view never
		// keeps another row's reading.
		holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
		if (StringUtil.isEmpty(carShaft.firstTire.temperature)) {
			holder.tv_first_tire_temperature.setText(context.getString(R.string.uninstall));
			holder.tv_first_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				holder.tv_first_tire_temperature.setText(carShaft.firstTire.temperature + "℃");
			} else {
				// The first card's value views are AutofitTextView instances, as cast in the
				// holder setup. The text set here is the same as for the plain TextViews of the
				// other cards.
				holder.tv_first_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.firstTire.temperature, context) + UnitUtil.getTemperatureUnit(context));
			}

			holder.tv_first_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.firstTire.pressure)) {
			holder.tv_first_tire_pressure.setText(context.getString(R.string.uninstall));
			holder.tv_first_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				// As with the backup slots, Chinese mode parses the pressure with
				// Float.parseFloat, so any non-numeric value throws and aborts this row's bind.
				holder.tv_first_tire_pressure.setText(Global.setScale(1, Float.parseFloat(carShaft.firstTire.pressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_first_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.firstTire.pressure, context) + UnitUtil.getPressureUnit(context));
			}
			holder.tv_first_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		// A fresh listener is created for each card on each bind. It carries the tire's wheelId,
		// or -1 when tireInfo is null, and the cold-pressure value and its title share the same
		// instance.
		ColdClickListener firstColdListener = new ColdClickListener();
		if (carShaft.firstTire.tireInfo == null) {
			firstColdListener.setWheelId(-1);
		} else {
			firstColdListener.setWheelId(carShaft.firstTire.tireInfo.wheelId);
		}
		holder.tv_first_tire_coldp.setOnClickListener(firstColdListener);
		holder.tv_first_tire_coldp_title.setOnClickListener(firstColdListener);

		// " --" marks a missing cold pressure. The title background is still chosen by language,
		// so the title looks the same whether or not a value exists.
		if (StringUtil.isEmpty(carShaft.firstTire.coldWheelPressure)) {
			holder.tv_first_tire_coldp.setText(" --");
			holder.tv_first_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			if (MyApplication.isChinese) {
				holder.tv_first_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
			} else {
				holder.tv_first_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
			}
		} else {
			if (MyApplication.isChinese) {
				holder.tv_first_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
				holder.tv_first_tire_coldp.setText(Global.setScale(1, Float.parseFloat(carShaft.firstTire.coldWheelPressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_first_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
				holder.tv_first_tire_coldp.setText(UnitUtil.getPressureValue(carShaft.firstTire.coldWheelPressure, context) + UnitUtil.getPressureUnit(context));
			}
			holder.tv_first_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_tire_coldp_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.firstTire.lastWheelPatternDepth)) {
			holder.tv_first_depth.setText(" --");
			holder.tv_first_depth.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			// %.2f formats with the default locale, so 3.456 becomes "3.46" in most English
			// locales and "3,46" where the comma is the decimal separator. A non-numeric depth
			// throws NumberFormatException.
			String depth = String.format("%.2f", Float.parseFloat(carShaft.firstTire.lastWheelPatternDepth));
			holder.tv_first_depth.setText(depth + " mm");
			holder.tv_first_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_depth_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.firstTire.warningStatus)) {
			holder.tv_first_tire_status.setText(context.getString(R.string.uninstall));
			holder.tv_first_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			holder.tv_first_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.firstTire.warningStatusNum));
			holder.tv_first_tire_status.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
		}

		// Mileage is truncated toward zero, not rounded: "12345.9" becomes 12345 followed by the
		// gongli3 string. A value past the int range saturates at Integer.MAX_VALUE under Java's
		// narrowing rules.
		if (StringUtil.isEmpty(carShaft.firstTire.mileageTotal)) {
			holder.tv_first_mileage.setText(context.getString(R.string.uninstall));
			holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
			holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (StringUtil.isEmpty(carShaft.firstTire.mileageTotal)) {
				holder.tv_first_mileage.setText(context.getString(R.string.uninstall));
			} else {
				if (MyApplication.isChinese) {
					holder.tv_first_mileage.setText(((int) Double.valueOf(carShaft.firstTire.mileageTotal).doubleValue()) + context.getString(R.string.gongli3));
				} else {

					holder.tv_first_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.firstTire.mileageTotal, context)).doubleValue()) + UnitUtil.getMileageUnit(context));
				}
			}
			holder.tv_first_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_first_mileage_title.setVisibility(View.VISIBLE);
		}

		// The second card follows the same steps as the first. Its value views are plain
		// TextViews, except the cold-pressure value, which is an AutofitTextView.
		holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
		if (StringUtil.isEmpty(carShaft.secondTire.temperature)) {
			holder.tv_second_tire_temperature.setText(context.getString(R.string.uninstall));
			holder.tv_second_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				holder.tv_second_tire_temperature.setText(carShaft.secondTire.temperature + "℃");
			} else {
				holder.tv_second_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.secondTire.temperature, context) + UnitUtil.getTemperatureUnit(context));

			}
			holder.tv_second_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.secondTire.pressure)) {
			holder.tv_second_tire_pressure.setText(context.getString(R.string.uninstall));
			holder.tv_second_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				holder.tv_second_tire_pressure.setText(Global.setScale(1, Float.parseFloat(carShaft.secondTire.pressure)) + "bar");
			} else {

				holder.tv_second_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.secondTire.pressure, context) + UnitUtil.getPressureUnit(context));
			}
			holder.tv_second_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		// The second card's cold-pressure views get their own listener carrying that card's
		// wheelId, or -1 when it has no tireInfo.
		ColdClickListener secondColdListener = new ColdClickListener();
		if (carShaft.secondTire.tireInfo == null) {
			secondColdListener.setWheelId(-1);
		} else {
			secondColdListener.setWheelId(carShaft.secondTire.tireInfo.wheelId);
		}
		holder.tv_second_tire_coldp.setOnClickListener(secondColdListener);
		holder.tv_second_tire_coldp_title.setOnClickListener(secondColdListener);


		if (StringUtil.isEmpty(carShaft.secondTire.coldWheelPressure)) {
			holder.tv_second_tire_coldp.setText(" --");
			holder.tv_second_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			if (MyApplication.isChinese) {
				holder.tv_second_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
			} else {
				holder.tv_second_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
			}
		} else {
			if (MyApplication.isChinese) {
				holder.tv_second_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
				holder.tv_second_tire_coldp.setText(Global.setScale(1, Float.parseFloat(carShaft.secondTire.coldWheelPressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_second_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
				holder.tv_second_tire_coldp.setText(UnitUtil.getPressureValue(carShaft.secondTire.coldWheelPressure, context) + UnitUtil.getPressureUnit(context));
			}
			holder.tv_second_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_tire_coldp_title.setVisibility(View.VISIBLE);
		}

		// Same depth formatting as the first card: two decimals in the default locale followed by
		// " mm", with " --" when the depth is empty.
		if (StringUtil.isEmpty(carShaft.secondTire.lastWheelPatternDepth)) {
			holder.tv_second_depth.setText(" --");
			holder.tv_second_depth.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			String depth = String.format("%.2f", Float.parseFloat(carShaft.secondTire.lastWheelPatternDepth));
			holder.tv_second_depth.setText(depth + " mm");
			holder.tv_second_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_depth_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.secondTire.warningStatus)) {
			holder.tv_second_tire_status.setText(context.getString(R.string.uninstall));
			holder.tv_second_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			holder.tv_second_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.secondTire.warningStatusNum));
			holder.tv_second_tire_status.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);

		}

		// Same truncation as the first card: the Chinese path appends gongli3 to the integer part,
		// and the other path takes its unit from UnitUtil.
		if (StringUtil.isEmpty(carShaft.secondTire.mileageTotal)) {
			holder.tv_second_mileage.setText(context.getString(R.string.uninstall));
			holder.tv_second_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (StringUtil.isEmpty(carShaft.secondTire.mileageTotal)) {
				holder.tv_second_mileage.setText(context.getString(R.string.uninstall));
			} else {
				if (MyApplication.isChinese) {
					holder.tv_second_mileage.setText(((int) Double.valueOf(carShaft.secondTire.mileageTotal).doubleValue()) + context.getString(R.string.gongli3));
				} else {

					holder.tv_second_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.secondTire.mileageTotal, context)).doubleValue()) + UnitUtil.getMileageUnit(context));
				}
			}
			holder.tv_second_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_second_mileage_title.setVisibility(View.VISIBLE);

		}

		// The third card builds its Chinese temperature suffix from the wendu_unit string
		// resource, where the other cards append the ℃ character directly.
		holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
		if (StringUtil.isEmpty(carShaft.thirdTire.temperature)) {
			holder.tv_third_tire_temperature.setText(context.getString(R.string.uninstall));
			holder.tv_third_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				holder.tv_third_tire_temperature.setText(carShaft.thirdTire.temperature + context.getString(R.string.wendu_unit));
			} else {
				holder.tv_third_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.thirdTire.temperature, context) + UnitUtil.getTemperatureUnit(context));

			}
			holder.tv_third_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.thirdTire.pressure)) {
			holder.tv_third_tire_pressure.setText(context.getString(R.string.uninstall));
			holder.tv_third_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {

				holder.tv_third_tire_pressure.setText(Global.setScale(1, Float.parseFloat(carShaft.thirdTire.pressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_third_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.thirdTire.pressure, context) + UnitUtil.getPressureUnit(context));

			}

			holder.tv_third_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		// The third card's listener follows the same wheelId rule, with -1 standing for a missing
		// tireInfo.
		ColdClickListener thirdColdListener = new ColdClickListener();
		if (carShaft.thirdTire.tireInfo == null) {
			thirdColdListener.setWheelId(-1);
		} else {
			thirdColdListener.setWheelId(carShaft.thirdTire.tireInfo.wheelId);
		}
		holder.tv_third_tire_coldp.setOnClickListener(thirdColdListener);
		holder.tv_third_tire_coldp_title.setOnClickListener(thirdColdListener);
		if (StringUtil.isEmpty(carShaft.thirdTire.coldWheelPressure)) {
			holder.tv_third_tire_coldp.setText(" --");
			holder.tv_third_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			if (MyApplication.isChinese) {
				holder.tv_third_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
			} else {
				holder.tv_third_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
			}
		} else {
			if (MyApplication.isChinese) {
				holder.tv_third_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
				holder.tv_third_tire_coldp.setText(Global.setScale(1, Float.parseFloat(carShaft.thirdTire.coldWheelPressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_third_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
				holder.tv_third_tire_coldp.setText(UnitUtil.getPressureValue(carShaft.thirdTire.coldWheelPressure, context) + UnitUtil.getPressureUnit(context));
			}
			holder.tv_third_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_tire_coldp_title.setVisibility(View.VISIBLE);
		}

		// Same two-decimal depth rule. A value such as "8" is shown as "8.00 mm" in an English
		// locale.
		if (StringUtil.isEmpty(carShaft.thirdTire.lastWheelPatternDepth)) {
			holder.tv_third_depth.setText(" --");
			holder.tv_third_depth.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			String depth = String.format("%.2f", Float.parseFloat(carShaft.thirdTire.lastWheelPatternDepth));
			holder.tv_third_depth.setText(depth + " mm");
			holder.tv_third_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_depth_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.thirdTire.warningStatus)) {
			holder.tv_third_tire_status.setText(context.getString(R.string.uninstall));
			holder.tv_third_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			holder.tv_third_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.thirdTire.warningStatusNum));
			holder.tv_third_tire_status.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);

		}

		if (StringUtil.isEmpty(carShaft.thirdTire.mileageTotal)) {
			holder.tv_third_mileage.setText(context.getString(R.string.uninstall));
			holder.tv_third_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (StringUtil.isEmpty(carShaft.thirdTire.mileageTotal)) {
				holder.tv_third_mileage.setText(context.getString(R.string.uninstall));
			} else {
				if (MyApplication.isChinese) {
					holder.tv_third_mileage.setText(((int) Double.valueOf(carShaft.thirdTire.mileageTotal).doubleValue()) + context.getString(R.string.gongli3));
				} else {
					holder.tv_third_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.thirdTire.mileageTotal, context)).doubleValue()) + UnitUtil.getMileageUnit(context));

				}
			}
			holder.tv_third_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_third_mileage_title.setVisibility(View.VISIBLE);

		}

		// The fourth card repeats the same sequence of checks on forthTire and writes to the forth
		// views.
		holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);
		if (StringUtil.isEmpty(carShaft.forthTire.temperature)) {
			holder.tv_forth_tire_temperature.setText(context.getString(R.string.uninstall));
			holder.tv_forth_tire_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {
				holder.tv_forth_tire_temperature.setText(carShaft.forthTire.temperature + "℃");
			} else {
				holder.tv_forth_tire_temperature.setText(UnitUtil.getTemperatureValue(carShaft.forthTire.temperature, context) + UnitUtil.getTemperatureUnit(context));

			}
			holder.tv_forth_tire_temperature.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.forthTire.pressure)) {
			holder.tv_forth_tire_pressure.setText(context.getString(R.string.uninstall));
			holder.tv_forth_tire_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (MyApplication.isChinese) {

				holder.tv_forth_tire_pressure.setText(Global.setScale(1, Float.parseFloat(carShaft.forthTire.pressure)) + "bar");
			} else {
				holder.tv_forth_tire_pressure.setText(UnitUtil.getPressureValue(carShaft.forthTire.pressure, context) + UnitUtil.getPressureUnit(context));

			}
			holder.tv_forth_tire_pressure.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);
		}

		// The fourth card's listener is built like the others and is attached to both the fourth
		// cold-pressure value and its title.
		ColdClickListener forthColdListener = new ColdClickListener();

		if (carShaft.forthTire.tireInfo == null) {
			forthColdListener.setWheelId(-1);
		} else {
			forthColdListener.setWheelId(carShaft.forthTire.tireInfo.wheelId);
		}

		holder.tv_forth_tire_coldp.setOnClickListener(forthColdListener);
		holder.tv_forth_tire_coldp_title.setOnClickListener(forthColdListener);

		if (StringUtil.isEmpty(carShaft.forthTire.coldWheelPressure)) {
			holder.tv_forth_tire_coldp.setText(" --");
			holder.tv_forth_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			if (MyApplication.isChinese) {
				holder.tv_forth_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
			} else {
				holder.tv_forth_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
			}

		} else {
			if (MyApplication.isChinese) {
				holder.tv_forth_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_cn);
				holder.tv_forth_tire_coldp.setText(Global.setScale(1, Float.parseFloat(carShaft.forthTire.coldWheelPressure)) + context.getString(R.string.bar));
			} else {
				holder.tv_forth_tire_coldp_title.setBackgroundResource(R.drawable.wheel_cold_en);
				holder.tv_forth_tire_coldp.setText(UnitUtil.getPressureValue(carShaft.forthTire.coldWheelPressure, context) + UnitUtil.getPressureUnit(context));
			}

			holder.tv_forth_tire_coldp.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_coldp_title.setVisibility(View.VISIBLE);

		}

		// Same depth handling as the other cards; an empty value leaves the title visibility
		// untouched here, and the installed-state block below sets it.
		if (StringUtil.isEmpty(carShaft.forthTire.lastWheelPatternDepth)) {
			holder.tv_forth_depth.setText(" --");
			holder.tv_forth_depth.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			String depth = String.format("%.2f", Float.parseFloat(carShaft.forthTire.lastWheelPatternDepth));
			holder.tv_forth_depth.setText(depth + " mm");
			holder.tv_forth_depth.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_depth_title.setVisibility(View.VISIBLE);
		}

		if (StringUtil.isEmpty(carShaft.forthTire.warningStatus)) {
			holder.tv_forth_tire_status.setText(context.getString(R.string.uninstall));
			holder.tv_forth_tire_status.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			holder.tv_forth_tire_status.setText(Global.parseServiceTireStatus(context, carShaft.forthTire.warningStatusNum));
			holder.tv_forth_tire_status.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);

		}

		if (StringUtil.isEmpty(carShaft.forthTire.mileageTotal)) {
			holder.tv_forth_mileage.setText(context.getString(R.string.uninstall));
			holder.tv_forth_mileage.setTextColor(context.getResources().getColor(R.color.gray_999));
		} else {
			if (StringUtil.isEmpty(carShaft.forthTire.mileageTotal)) {
				holder.tv_forth_mileage.setText(context.getString(R.string.uninstall));
			} else {
				if (MyApplication.isChinese) {
					holder.tv_forth_mileage.setText(((int) Double.valueOf(carShaft.forthTire.mileageTotal).doubleValue()) + context.getString(R.string.gongli3));
				} else {
					holder.tv_forth_mileage.setText(((int) Double.valueOf(UnitUtil.getMileageValue(carShaft.forthTire.mileageTotal, context)).doubleValue()) + UnitUtil.getMileageUnit(context));

				}
			}
			holder.tv_forth_mileage.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);

		}

		// 隐藏空胎
		if (carShaft.firstTire.tireInfo == null || StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelSensorId)) {
			// 没有轮胎
			if (carShaft.firstTire.tireInfo == null) {
				// Net effect of the check: the frame is hidden only when tireInfo is null. A tire
				// that has tireInfo but an empty wheelSensorId stays visible, the same as one with
				// a sensor.
				holder.fl_first_tire.setVisibility(View.GONE);
			} else {
				holder.fl_first_tire.setVisibility(View.VISIBLE);
			}

		} else {// 有轮胎
			holder.fl_first_tire.setVisibility(View.VISIBLE);
		}

		if (carShaft.secondTire.tireInfo == null || StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelSensorId)) {
			// 没有轮胎
			if (carShaft.secondTire.tireInfo == null) {
				// Same rule for the second frame: a null tireInfo removes it with GONE, and any
				// present tireInfo keeps it visible.
				holder.fl_second_tire.setVisibility(View.GONE);
			} else {
				holder.fl_second_tire.setVisibility(View.VISIBLE);
			}
		} else {// 有轮胎
			holder.fl_second_tire.setVisibility(View.VISIBLE);
		}

		if (carShaft.thirdTire.tireInfo == null || StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelSensorId)) {
			// 没有轮胎
			if (carShaft.thirdTire.tireInfo == null) {
				// Third frame, same rule: only a null tireInfo hides it.
				holder.fl_third_tire.setVisibility(View.GONE);
			} else {
				holder.fl_third_tire.setVisibility(View.VISIBLE);
			}
		} else {// 有轮胎
			holder.fl_third_tire.setVisibility(View.VISIBLE);
		}

		if (carShaft.forthTire.tireInfo == null || StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelSensorId)) {
			// 没有轮胎
			if (carShaft.forthTire.tireInfo == null) {
				// Fourth frame, same rule: only a null tireInfo hides it.
				holder.fl_forth_tire.setVisibility(View.GONE);
			} else {
				holder.fl_forth_tire.setVisibility(View.VISIBLE);
			}
		} else {// 有轮胎
			holder.fl_forth_tire.setVisibility(View.VISIBLE);
		}

		// This runs after the header block, so these visibilities win over it. With headFlag 2 or
		// 3 the first three rows collapse entirely, losing header, tires and divider. From row 3
		// on, those three parts are shown.
		if (headFlag == 2 || headFlag == 3) {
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

			// headFlag 0 keeps every row's header, tires and divider visible but hides the
			// head-flag text that the header block may have shown.
			holder.tv_head_flag.setVisibility(View.GONE);
			holder.rl_head.setVisibility(View.VISIBLE);
			holder.ll_tire.setVisibility(View.VISIBLE);
			holder.view_divider.setVisibility(View.VISIBLE);

		} else if (position == 3 || position == 4 || position == 5) {
			// Any other headFlag, 1 for example, takes this chain. Rows 3 to 5 collapse fully. Row
			// 0 shows header, car number and flag. Every other row keeps only its tires and
			// divider.
			holder.tv_head_flag.setVisibility(View.GONE);
			holder.rl_head.setVisibility(View.GONE);
			holder.ll_tire.setVisibility(View.GONE);
			holder.view_divider.setVisibility(View.GONE);

		} else if (position == 0) {

			// Row 0 under this chain forces the car number and head flag visible, even where the
			// header block hid them because the second tire had no tireInfo.
			holder.rl_head.setVisibility(View.VISIBLE);
			holder.ll_tire.setVisibility(View.VISIBLE);
			holder.view_divider.setVisibility(View.VISIBLE);
			holder.tv_car_number.setVisibility(View.VISIBLE);
			holder.tv_head_flag.setVisibility(View.VISIBLE);
		} else {
			// Rows other than 0 and 3 to 5 lose the header block and header texts but keep tires
			// and divider.
			holder.tv_car_number.setVisibility(View.GONE);
			holder.rl_head.setVisibility(View.GONE);
			holder.ll_tire.setVisibility(View.VISIBLE);
			holder.view_divider.setVisibility(View.VISIBLE);
			holder.tv_head_flag.setVisibility(View.GONE);
		}

		// 判断有没有轮胎
		if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) { // 一个轮胎都不存在
			// This runs after the headFlag block. A shaft with no tireInfo on any of its four
			// cards therefore loses its tire area and divider, whatever that block set.
			holder.ll_tire.setVisibility(View.GONE);
			holder.view_divider.setVisibility(View.GONE);
			holder.view_empty_left.setVisibility(View.GONE);
			holder.view_empty_right.setVisibility(View.GONE);
			holder.view_empty_middle_left.setVisibility(View.GONE);
			holder.view_empty_middle_right.setVisibility(View.GONE);
		} else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null && carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null) {

			// With all four tires present, no spacer views are shown. The remaining branch covers
			// every mixed case, for example only the second and third tires present, and shows all
			// four spacers.
			holder.view_empty_left.setVisibility(View.GONE);
			holder.view_empty_right.setVisibility(View.GONE);
			holder.view_empty_middle_left.setVisibility(View.GONE);
			holder.view_empty_middle_right.setVisibility(View.GONE);
		} else if (carShaft.firstTire.tireInfo == null || carShaft.secondTire.tireInfo == null || carShaft.thirdTire.tireInfo == null || carShaft.forthTire.tireInfo == null) {
			holder.view_empty_left.setVisibility(View.VISIBLE);
			holder.view_empty_right.setVisibility(View.VISIBLE);
			holder.view_empty_middle_left.setVisibility(View.VISIBLE);
			holder.view_empty_middle_right.setVisibility(View.VISIBLE);
		}

		// 特殊单胎的情况
		if (carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
			// When both outer cards are missing, the axle views are removed with GONE. This
			// overrides the VISIBLE set in the header or plain-shaft branch, for example on a
			// shaft with only second and third tires.
			holder.ll_axis_right.setVisibility(View.GONE);
			holder.ll_axis_left.setVisibility(View.GONE);
		}

		if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.pressure)) {
			// A card counts as installed only when it has tireInfo and a non-empty pressure;
			// otherwise it gets the uninstall background even if other readings exist. The normal
			// background is replaced by the abnormal one for any warningTypes other than the exact
			// string "0", including null or empty. The backup slots treat an empty value as normal
			// instead.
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
			holder.tv_first_tire_coldp.setVisibility(View.VISIBLE);
			holder.tv_first_tire_coldp_title.setVisibility(View.VISIBLE);
			if (!"0".equals(carShaft.firstTire.warningTypes)) {
				holder.ll_first_tire.setBackgroundResource(R.drawable.tire_abnormal_bg);
			}
		} else {
			// INVISIBLE keeps each value view's space, so the card keeps the same size whether it
			// shows readings or the install label.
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
			holder.tv_first_tire_coldp.setVisibility(View.INVISIBLE);
			holder.tv_first_tire_coldp_title.setVisibility(View.INVISIBLE);

			// On the head's first shaft the install label is hidden, so an empty first card shows
			// only its background. Everywhere else the label is shown.
			if (carShaft.isHeadFirthShaft) {
				holder.tv_first_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_first_install_status.setVisibility(View.VISIBLE);
			}
		}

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

			holder.tv_second_tire_coldp.setVisibility(View.VISIBLE);
			holder.tv_second_tire_coldp_title.setVisibility(View.VISIBLE);
			if (!"0".equals(carShaft.secondTire.warningTypes)) {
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
			// Unlike the first and fourth cards, the inner cards show the install label on every
			// shaft, including the head's first one.
			holder.tv_second_install_status.setVisibility(View.VISIBLE);
			holder.tv_second_depth.setVisibility(View.INVISIBLE);
			holder.tv_second_depth_title.setVisibility(View.INVISIBLE);

			holder.tv_second_tire_coldp.setVisibility(View.INVISIBLE);
			holder.tv_second_tire_coldp_title.setVisibility(View.INVISIBLE);
		}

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
			holder.tv_third_tire_coldp.setVisibility(View.VISIBLE);
			holder.tv_third_tire_coldp_title.setVisibility(View.VISIBLE);
			if (!"0".equals(carShaft.thirdTire.warningTypes)) {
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

			holder.tv_third_tire_coldp.setVisibility(View.INVISIBLE);
			holder.tv_third_tire_coldp_title.setVisibility(View.INVISIBLE);
		}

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
			holder.tv_forth_tire_coldp.setVisibility(View.VISIBLE);
			holder.tv_forth_tire_coldp_title.setVisibility(View.VISIBLE);
			if (!"0".equals(carShaft.forthTire.warningTypes)) {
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
			holder.tv_forth_tire_coldp.setVisibility(View.INVISIBLE);
			holder.tv_forth_tire_coldp_title.setVisibility(View.INVISIBLE);
			// Same rule as the first card: the fourth card's install label is hidden on the head's
			// first shaft and shown elsewhere.
			if (carShaft.isHeadFirthShaft) {
				holder.tv_forth_install_status.setVisibility(View.GONE);
			} else {
				holder.tv_forth_install_status.setVisibility(View.VISIBLE);
			}
		}

		// The position goes into the tag and is read back at tap time, so the listener finds the
		// shaft in the current list instead of holding a reference. After setData replaces the
		// list, a tap before the row is rebound reads whichever shaft is now at that index.
		holder.ll_first_tire.setTag(position);
		holder.ll_first_tire.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same permission gate as the backup slots; without the permission the tap is
				// ignored with no message.
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (Integer) v.getTag();
				CarShaft carShaft = (CarShaft) getItem(position);

				// The wheelId is turned into a string, so a value of 0 gives "0" and is treated
				// like a missing tire. Example: a card with tireInfo present and wheelId 0 shows a
				// long uninstall toast and opens nothing.
				if (carShaft.firstTire.tireInfo == null || StringUtil.isEmpty("" + carShaft.firstTire.tireInfo.wheelId) || "0".equals("" + carShaft.firstTire.tireInfo.wheelId)) { // 表示没有轮胎
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				// The whole tire object of the card is sent as the Tire extra, together with
				// vehicleId and TireInfo2. These key names must match the ones TireDetailActivity
				// reads.
				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				intent.putExtra("Tire", carShaft.firstTire);
				context.startActivity(intent);
			}
		});

		holder.ll_second_tire.setTag(position);
		holder.ll_second_tire.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				// Reads the position stored in this card's tag at tap time and fetches the shaft
				// from the current list, the same way as the first card.
				int position = (Integer) v.getTag();
				CarShaft carShaft = (CarShaft) getItem(position);

				// Same missing-tire test on the second card: a null tireInfo or a wheelId that
				// prints as "0" shows the long uninstall toast and stops.
				if (carShaft.secondTire.tireInfo == null || StringUtil.isEmpty("" + carShaft.secondTire.tireInfo.wheelId) || "0".equals("" + carShaft.secondTire.tireInfo.wheelId)) { // 表示没有轮胎
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("Tire", carShaft.secondTire);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				context.startActivity(intent);
			}
		});

		holder.ll_third_tire.setTag(position);
		holder.ll_third_tire.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (Integer) v.getTag();
				CarShaft carShaft = (CarShaft) getItem(position);

				// Third card, same rule: a wheelId of 0 or a null tireInfo ends the tap with a
				// long toast.
				if (carShaft.thirdTire.tireInfo == null || StringUtil.isEmpty("" + carShaft.thirdTire.tireInfo.wheelId) || "0".equals("" + carShaft.thirdTire.tireInfo.wheelId)) { // 表示没有轮胎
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
		holder.ll_forth_tire.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyApplication.blPermissionWheelDetail) {
					return;
				}
				int position = (Integer) v.getTag();
				CarShaft carShaft = (CarShaft) getItem(position);

				// Fourth card, same rule, after which the fourth tire object is sent as the Tire
				// extra.
				if (carShaft.forthTire.tireInfo == null || StringUtil.isEmpty("" + carShaft.forthTire.tireInfo.wheelId) || "0".equals("" + carShaft.forthTire.tireInfo.wheelId)) { // 表示没有轮胎
					Toast.makeText(context, R.string.uninstall, Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent(context, TireDetailActivity.class);
				intent.putExtra("Tire", carShaft.forthTire);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("TireInfo2", tireInfo2);
				context.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * Holds the looked-up child views of one inflated row. It lives in that row view's tag and is
	 * reused each time the view is recycled, so its fields always refer to the same row's views.
	 */
	private static class ViewHolder {

		private TextView tv_car_number;
		private TextView tv_head_flag;
		private TextView tv_last_time;

		private View ll_tire;

		private View ll_axis_left;
		private View ll_axis_right;
		private View view_line;

		/**
		 * The first card's value fields are declared as AutofitTextView to match the casts in
		 * getView; the other cards declare most of their values as plain TextView.
		 */
		private View ll_first_tire;
		private TextView tv_first_tire;
		private AutofitTextView tv_first_tire_temperature;
		private AutofitTextView tv_first_tire_pressure;
		private AutofitTextView tv_first_tire_status;

		private TextView tv_first_tire_temperature_title;
		private TextView tv_first_tire_pressure_title;
		private TextView tv_first_tire_status_title;

		private TextView tv_first_mileage_title;
		private AutofitTextView tv_first_mileage;

		private TextView tv_first_install_status;

		private TextView tv_first_depth_title;
		private AutofitTextView tv_first_depth;

		private TextView tv_first_tire_coldp_title;
		private AutofitTextView tv_first_tire_coldp;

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
		private TextView tv_second_tire_coldp_title;
		private AutofitTextView tv_second_tire_coldp;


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
		private TextView tv_third_tire_coldp_title;
		private AutofitTextView tv_third_tire_coldp;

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
		private TextView tv_forth_tire_coldp_title;
		private AutofitTextView tv_forth_tire_coldp;

		private View rl_head;

		private View fl_forth_tire;
		private View fl_third_tire;
		private View fl_second_tire;
		private View fl_first_tire;

		private View view_divider;

		// 备胎

		private View ll_backup_tire;

		/**
		 * Backup slot views: the left slot shows the 802 or 812 entry and the right slot shows the
		 * 801 or 811 entry.
		 */
		private View ll_backup_left;
		private TextView tv_head_tuoka;
		private TextView tv_backup_tire_left;
		private TextView tv_backup_tire_left_tempture;
		private TextView tv_backup_tire_left_pressure;
		private TextView tv_backup_tire_left_status;

		private View ll_backup_right;
		private TextView tv_backup_tire_right;
		private TextView tv_backup_tire_right_tempture;
		private TextView tv_backup_tire_right_pressure;
		private TextView tv_backup_tire_right_status;

		/**
		 * Uninstall labels switched between VISIBLE and INVISIBLE by the installed check on each
		 * backup slot.
		 */
		private TextView tv_backup_left_uninstall_status;
		private TextView tv_backup_right_uninstall_status;

		/**
		 * Containers hidden as a group when a backup tire has an empty pressure, leaving only the
		 * uninstall label in that slot.
		 */
		private View ll_backup_tire_right_tempture;
		private View ll_backup_tire_right_status;
		private View ll_backup_tire_right_pressure;

		private View ll_backup_tire_left_tempture;
		private View ll_backup_tire_left_status;
		private View ll_backup_tire_left_pressure;

		/**
		 * Spacer views shown only when some, but not all, of a shaft's four tires have tireInfo.
		 */
		private View view_empty_left;
		private View view_empty_middle_left;
		private View view_empty_middle_right;
		private View view_empty_right;

		private TextView tv_backup_tire_left_coldp;
		private TextView tv_backup_tire_right_coldp;

		private View ll_backup_tire_right_coldp;
		private View ll_backup_tire_left_coldp;
	}

	/**
	 * Click handler attached to each card's cold-pressure value and its title. The wheelId it
	 * carries is -1 when the card has no tireInfo, and it can be set through the public field or
	 * through setWheelId.
	 */
	private class ColdClickListener implements OnClickListener {
		public int wheelId = -1;

		/**
		 * Called once per card on each bind, right after the listener is created and before it is
		 * attached to the two views.
		 */
		public void setWheelId(int wheelId) {
			this.wheelId = wheelId;
		}

		@Override
		public void onClick(View v) {
			// No action on cold pressure click
		}
	}

}
