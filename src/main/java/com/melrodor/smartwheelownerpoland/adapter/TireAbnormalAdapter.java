/*
 * Turns a list of CarShaft axles into list rows, each showing up to four tire slots with a brand
 * and up to three alarm entries per tire. setData swaps in the axle list and a
 * TireAbnormalStaticModelSon summary together and asks the list to redraw. getView reuses or
 * inflates a row through ViewHolder, then runs several passes on it. It picks the header label and
 * car number, hides or shows whole rows from headFlag and position, fills each tire's texts, and
 * sets each slot's installed, uninstalled or missing look. Finally it binds click listeners that
 * open ItemTireDetailActivity for installed tires. headFlag is 0 until setHeadFlag is called, and
 * every bind reads the value it holds at that time.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ItemTireDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.TireAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.model.TireAlarm;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares its data with the caller instead of copying it: setData keeps the passed list reference
 * and getCarShafts hands the same reference back.
 */
public class TireAbnormalAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setData. After setData it is the
     * caller's own list, which must not be null because getCount calls size() on it.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    /**
     * Used to inflate rows, look up strings, build the detail Intent and call startActivity from
     * the tire click listeners.
     */
    private Context context;
    private String TAG = "TirePressureDataAdapter";
    private int requestCode = 1;
    /**
     * Layout mode read by getView. With 0, every row shows its header block and tv_head_flag is
     * hidden. With 2 or 3, positions 0 to 2 are hidden. With any other value, such as 1, positions
     * 3 to 5 are hidden and only position 0 keeps its header. It also picks chetou or tuogua2 as
     * the label on two-tire head rows, and with 3 it shows the car number on the other head or
     * trailer rows.
     */
    private int headFlag;
    private int vehicleId;

    SimpleDateFormat ymd = new SimpleDateFormat("yy-MM-dd");
    /**
     * Source of brandName and driverName for tv_info on two-tire head rows. Those fields are read
     * with no null check, so it must be set through setData before any such row is bound.
     */
    private TireAbnormalStaticModelSon tireAbnormalStaticModelSon;
    private Resources res;

    /**
     * Returns the live list held by the adapter, so changes made through it show on the next
     * redraw without another setData call.
     */
    public List<CarShaft> getCarShafts() {
        return carShafts;
    }

    /**
     * Caches the Resources of the given context at construction; getView itself reads strings
     * through context.getString.
     */
    public TireAbnormalAdapter(Context context) {
        this.context = context;
        res = context.getResources();
    }

    /**
     * Replaces both the axle list and the summary model in one step, then calls
     * notifyDataSetChanged so the ListView rebinds visible rows against the new data. The list is
     * stored as given, not copied, and must not be null.
     */
    public void setData(List<CarShaft> carShafts, TireAbnormalStaticModelSon tireAbnormalStaticModelSon) {
        this.carShafts = carShafts;
        this.tireAbnormalStaticModelSon = tireAbnormalStaticModelSon;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not call notifyDataSetChanged, so already bound rows keep
     * their old layout until the next redraw, for example the one triggered by setData.
     */
    public void setHeadFlag(int headFlag) {
        this.headFlag = headFlag;
    }


    /**
     * One row per CarShaft entry; there is no separate header or footer row type.
     */
    @Override
    public int getCount() {
        return carShafts.size();
    }

    /**
     * Returns the CarShaft at that index. getView and the click listeners both go through this
     * method, so they always read the list that is current at call time.
     */
    @Override
    public Object getItem(int position) {
        return carShafts.get(position);
    }

    /**
     * Uses the position as the id, so ids shift whenever setData brings in a list with a different
     * order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one axle row. It reuses the recycled view's ViewHolder or inflates a new one, then
     * sets every view state from scratch. Rows are recycled, so any view left untouched on some
     * path keeps whatever its last binding set. Later passes override earlier ones: the header
     * pass, the filler-view passes and the final ll_tire check each can undo visibility set above
     * them.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Filled either by a fresh lookup of every child view or by reading the holder stored in
        // the recycled row's tag.
        ViewHolder holder = null;
        // A null convertView means the list has no recycled row to offer, so the layout is
        // inflated and each child is looked up exactly once.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the ListView supplies the row's layout params when it
            // adds the row.
            convertView = View.inflate(context, R.layout.adapter_tire_abnormal, null);
            holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);
            holder.ll_tire = convertView.findViewById(R.id.ll_tire);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);


            // Axis side groups, toggled by the row type and hidden later when both outer slots
            // have no tireInfo.
            holder.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);
            holder.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);


            // The first slot's container, location label, brand, three time/huawen pairs and
            // install status; the second, third and forth slots below follow the same pattern.
            holder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
            holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);

            holder.tv_first_brand = (TextView) convertView.findViewById(R.id.tv_first_brand);
            holder.tv_first_one_time = (TextView) convertView.findViewById(R.id.tv_first_one_time);
            holder.tv_first_one_huawen = (TextView) convertView.findViewById(R.id.tv_first_one_huawen);

            holder.tv_first_two_time = (TextView) convertView.findViewById(R.id.tv_first_two_time);
            holder.tv_first_two_huawen = (TextView) convertView.findViewById(R.id.tv_first_two_huawen);

            holder.tv_first_three_time = (TextView) convertView.findViewById(R.id.tv_first_three_time);
            holder.tv_first_three_huawen = (TextView) convertView.findViewById(R.id.tv_first_three_huawen);

            holder.tv_first_install_status = (TextView) convertView.findViewById(R.id.tv_first_install_status);


            // Views for the second tire slot, in the same arrangement as the first.
            holder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
            holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
            holder.tv_second_brand = (TextView) convertView.findViewById(R.id.tv_second_brand);
            holder.tv_second_one_time = (TextView) convertView.findViewById(R.id.tv_second_one_time);
            holder.tv_second_one_huawen = (TextView) convertView.findViewById(R.id.tv_second_one_huawen);
            holder.tv_second_two_time = (TextView) convertView.findViewById(R.id.tv_second_two_time);
            holder.tv_second_two_huawen = (TextView) convertView.findViewById(R.id.tv_second_two_huawen);
            holder.tv_second_three_time = (TextView) convertView.findViewById(R.id.tv_second_three_time);
            holder.tv_second_three_huawen = (TextView) convertView.findViewById(R.id.tv_second_three_huawen);

            holder.tv_second_install_status = (TextView) convertView.findViewById(R.id.tv_second_install_status);


            // Views for the third tire slot, in the same arrangement as the first.
            holder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
            holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
            holder.tv_third_brand = (TextView) convertView.findViewById(R.id.tv_third_brand);
            holder.tv_third_one_time = (TextView) convertView.findViewById(R.id.tv_third_one_time);
            holder.tv_third_one_huawen = (TextView) convertView.findViewById(R.id.tv_third_one_huawen);
            holder.tv_third_two_time = (TextView) convertView.findViewById(R.id.tv_third_two_time);
            holder.tv_third_two_huawen = (TextView) convertView.findViewById(R.id.tv_third_two_huawen);
            holder.tv_third_three_time = (TextView) convertView.findViewById(R.id.tv_third_three_time);
            holder.tv_third_three_huawen = (TextView) convertView.findViewById(R.id.tv_third_three_huawen);

            holder.tv_third_install_status = (TextView) convertView.findViewById(R.id.tv_third_install_status);


            // Views for the forth tire slot, in the same arrangement as the first.
            holder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
            holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
            holder.tv_forth_brand = (TextView) convertView.findViewById(R.id.tv_forth_brand);
            holder.tv_forth_one_time = (TextView) convertView.findViewById(R.id.tv_forth_one_time);
            holder.tv_forth_one_huawen = (TextView) convertView.findViewById(R.id.tv_forth_one_huawen);
            holder.tv_forth_two_time = (TextView) convertView.findViewById(R.id.tv_forth_two_time);
            holder.tv_forth_two_huawen = (TextView) convertView.findViewById(R.id.tv_forth_two_huawen);
            holder.tv_forth_three_time = (TextView) convertView.findViewById(R.id.tv_forth_three_time);
            holder.tv_forth_three_huawen = (TextView) convertView.findViewById(R.id.tv_forth_three_huawen);

            holder.tv_forth_install_status = (TextView) convertView.findViewById(R.id.tv_forth_install_status);


            // Header block holding the car number and head flag, shown or hidden per position by
            // the headFlag pass.
            holder.rl_head = convertView.findViewById(R.id.rl_head);

            // Outer frames per slot: GONE when the slot has no tireInfo, VISIBLE otherwise.
            holder.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
            holder.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
            holder.fl_second_tire = convertView.findViewById(R.id.fl_second_tire);
            holder.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);
            holder.view_divider = convertView.findViewById(R.id.view_divider);

            // Spacer views, visible only when an axle has some but not all four tires present.
            holder.view_empty_left = convertView.findViewById(R.id.view_empty_left);
            holder.view_empty_middle_left = convertView.findViewById(R.id.view_empty_middle_left);
            holder.view_empty_right = convertView.findViewById(R.id.view_empty_right);
            holder.view_empty_middle_right = convertView.findViewById(R.id.view_empty_middle_right);

            // Brand and first two time/huawen rows per slot, made INVISIBLE, which keeps their
            // space, when the tire counts as not installed.
            holder.ll_first_brand = convertView.findViewById(R.id.ll_first_brand);
            holder.ll_first_one_time_huawen = convertView.findViewById(R.id.ll_first_one_time_huawen);
            holder.ll_first_two_time_huawen = convertView.findViewById(R.id.ll_first_two_time_huawen);

            holder.ll_second_brand = convertView.findViewById(R.id.ll_second_brand);
            holder.ll_second_one_time_huawen = convertView.findViewById(R.id.ll_second_one_time_huawen);
            holder.ll_second_two_time_huawen = convertView.findViewById(R.id.ll_second_two_time_huawen);

            holder.ll_third_brand = convertView.findViewById(R.id.ll_third_brand);
            holder.ll_third_one_time_huawen = convertView.findViewById(R.id.ll_third_one_time_huawen);
            holder.ll_third_two_time_huawen = convertView.findViewById(R.id.ll_third_two_time_huawen);

            holder.ll_forth_brand = convertView.findViewById(R.id.ll_forth_brand);
            holder.ll_forth_one_time_huawen = convertView.findViewById(R.id.ll_forth_one_time_huawen);
            holder.ll_forth_two_time_huawen = convertView.findViewById(R.id.ll_forth_two_time_huawen);


            // Stores the holder on the row so the else branch below can skip all findViewById
            // calls when the row is recycled.
            convertView.setTag(holder);
        } else {
            // The tag was set when this row was first inflated, so the cast always finds a
            // ViewHolder for rows made by this adapter.
            holder = (ViewHolder) convertView.getTag();
        }


        // Read through getItem, so an index past the list end throws here rather than binding a
        // blank row.
        CarShaft carShaft = (CarShaft) getItem(position);
        // Reset on every bind because rows are recycled. Only the two-tire head branch below turns
        // it back on.
        holder.tv_info.setVisibility(View.GONE);
        // Ordinary axle row: both side groups and both outer slots are shown, and the car number
        // and head label are hidden.
        if (!carShaft.isHeadFirthShaft && !carShaft.isTuokaFirthShaft) {//如果不是竖排车头或者竖排挂车

            holder.ll_axis_left.setVisibility(View.VISIBLE);
            holder.ll_axis_right.setVisibility(View.VISIBLE);

            holder.ll_first_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setVisibility(View.VISIBLE);

            holder.tv_car_number.setVisibility(View.GONE);
            holder.tv_head_flag.setVisibility(View.GONE);
        } else {
            // Head or trailer axle row: the label is shown here, though the headFlag pass below
            // may hide it again.
            holder.tv_head_flag.setVisibility(View.VISIBLE);
            //如果是车头
            if (carShaft.tireCount == 2) {
                // A two-tire axle is treated as the head axle. It shows the car number and
                // tv_info, and hides the outer slots and side groups as INVISIBLE so the two
                // middle slots keep their positions.
                holder.tv_car_number.setVisibility(View.VISIBLE);
                holder.tv_car_number.setText(carShaft.carNumber);
                holder.tv_head_flag.setText(R.string.chetou);

                holder.ll_axis_left.setVisibility(View.INVISIBLE);
                holder.ll_axis_right.setVisibility(View.INVISIBLE);

                holder.ll_first_tire.setVisibility(View.INVISIBLE);
                holder.ll_forth_tire.setVisibility(View.INVISIBLE);

                // tv_info is made visible before its text is chosen; when both brandName and
                // driverName are empty, no branch below sets text, so it keeps its earlier text.
                holder.tv_info.setVisibility(View.VISIBLE);
                // When both fields are filled, the driver label plus driverName wins and brandName
                // is not shown. For example, brandName "X" with driverName "Y" shows the driver
                // string followed by "Y", while brandName "X" alone shows "X".
                if (!StringUtil.isEmpty(tireAbnormalStaticModelSon.brandName) && !StringUtil.isEmpty(tireAbnormalStaticModelSon.driverName)) {
                    holder.tv_info.setText(context.getString(R.string.driver) + tireAbnormalStaticModelSon.driverName);
                } else if (!StringUtil.isEmpty(tireAbnormalStaticModelSon.brandName)) {
                    holder.tv_info.setText(tireAbnormalStaticModelSon.brandName);
                } else if (!StringUtil.isEmpty(tireAbnormalStaticModelSon.driverName)) {
                    holder.tv_info.setText(tireAbnormalStaticModelSon.driverName);
                }

                // Overrides the label set just above: headFlag 0 or 1 keeps chetou, and any other
                // value such as 2 or 3 switches it to tuogua2.
                if (headFlag == 0 || headFlag == 1) {
                    holder.tv_head_flag.setText(R.string.chetou);
                } else {
                    holder.tv_head_flag.setText(R.string.tuogua2);
                }
            } else {
                // Any tire count other than 2 gets the tuogua2 label and full four-slot
                // visibility.
                holder.tv_head_flag.setText(R.string.tuogua2);
                // Only headFlag 3 reveals the car number on these rows. Other values blank the
                // text and leave its visibility to whatever state was set before.
                if (headFlag == 3) {
                    holder.tv_car_number.setVisibility(View.VISIBLE);
                    holder.tv_car_number.setText(carShaft.carNumber);
                } else {
                    holder.tv_car_number.setText("");
                }
                holder.ll_first_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setVisibility(View.VISIBLE);
                holder.ll_axis_left.setVisibility(View.VISIBLE);
                holder.ll_axis_right.setVisibility(View.VISIBLE);
                holder.tv_first_tire.setText(carShaft.firstTire.tire_location);

            }


        }

        // Location labels are set for all four slots on every row type. firstTire through
        // forthTire must be non-null objects, since their fields are read directly here and below.
        holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
        holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
        holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
        holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);

        // Header pass, run after the row-type choice so it can hide rows or header blocks
        // regardless of what was set above.
        if (headFlag == 2 || headFlag == 3) {
            // With headFlag 2 or 3, the first three positions collapse to nothing: header, tire
            // area and divider all go GONE. Every later position shows all three.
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
            // headFlag 0 shows every row in full but hides the head label on every row, including
            // head and trailer rows where it was made visible above.
            holder.tv_head_flag.setVisibility(View.GONE);
            holder.rl_head.setVisibility(View.VISIBLE);
            holder.ll_tire.setVisibility(View.VISIBLE);
            holder.view_divider.setVisibility(View.VISIBLE);
        } else {
            // Any headFlag other than 0, 2 or 3, such as 1, lands here. Positions 3, 4 and 5
            // collapse completely, and the rest show their tire area.
            if (position == 3 || position == 4 || position == 5) {
                holder.tv_head_flag.setVisibility(View.GONE);
                holder.rl_head.setVisibility(View.GONE);
                holder.ll_tire.setVisibility(View.GONE);
                holder.view_divider.setVisibility(View.GONE);
            } else {
                // Only position 0 keeps its header, car number and label. Every other visible
                // position shows only its tire area and divider.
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


        // Shared by all four tire blocks and recomputed at the start of each, so one block's alarm
        // count never carries over to the next.
        int length = 0;
        // Unlike the other three slots, this slot's six alarm views are cleared only inside this
        // check. When tireInfo is null, fl_first_tire is set GONE further down, so the old text is
        // not visible.
        if (carShaft.firstTire.tireInfo != null) {
            // An empty or missing brand shows the no_record string instead of a blank.
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)) {
                holder.tv_first_brand.setText(R.string.no_record);
            } else {
                holder.tv_first_brand.setText(carShaft.firstTire.tireInfo.wheelBrand);
            }

            // A null alarm list counts as zero alarms, so the loop below does not run and the six
            // cleared views stay empty.
            length = carShaft.firstTire.tireInfo.wheelAlarms != null ? carShaft.firstTire.tireInfo.wheelAlarms.size() : 0;
            // Cleared first so a recycled row does not keep alarm text when this tire has fewer
            // than three alarms.
            holder.tv_first_one_time.setText("");
            holder.tv_first_one_huawen.setText("");

            holder.tv_first_two_time.setText("");
            holder.tv_first_two_huawen.setText("");

            holder.tv_first_three_time.setText("");
            holder.tv_first_three_huawen.setText("");
            // Only the first three alarms map to views, for j equal to 0, 1 and 2. Any further
            // alarms are read but match no branch and are ignored.
            for (int j = 0; j < length; j++) {
                TireAlarm alarm = carShaft.firstTire.tireInfo.wheelAlarms.get(j);
                // The first alarm fills the first time/huawen pair; j 1 and 2 below repeat the
                // same rules for the second and third pairs.
                if (j == 0) {
                    // With no runstateTypeId, the time view stays at its cleared empty text even
                    // when runPercent is set.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            // runPercent is parsed as a decimal fraction. A string that is not a
                            // number makes the BigDecimal constructor throw NumberFormatException,
                            // which is not caught here.
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            // Scales the fraction to a percentage with one decimal, rounding half
                            // up. For example, "0.4567" becomes 45.67 and then 45.7, shown as the
                            // alarm text, then ":45.7%". "0.5" becomes 50.0%.
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_first_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_first_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    // Mileage text: with isChinese, the raw runMileage string is shown with the
                    // gongli2 string after it. Otherwise UnitUtil converts the value and appends
                    // its unit. An empty value shows "--" followed by the same unit.
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        // isChinese is a static flag on MyApplication, read on every bind, so a
                        // change to it shows on rows bound after that change.
                        if (MyApplication.isChinese) {
                            holder.tv_first_one_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_one_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_first_one_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_one_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }
                } else if (j == 1) {
                    // Second alarm of the first tire, written to the second time/huawen pair with
                    // the same percent and mileage rules as j equal to 0.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_first_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_first_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_first_two_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_two_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_first_two_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_two_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                } else if (j == 2) {
                    // Third alarm of the first tire, written to the third time/huawen pair; this
                    // is the last alarm slot shown per tire.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_first_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_first_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_first_three_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_three_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_first_three_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_first_three_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }
                }
            }
        }

        // For the second, third and forth slots, the alarm views are cleared before the null
        // check, so they are empty even when tireInfo is null.
        holder.tv_second_one_time.setText("");
        holder.tv_second_one_huawen.setText("");

        holder.tv_second_two_time.setText("");
        holder.tv_second_two_huawen.setText("");

        holder.tv_second_three_time.setText("");
        holder.tv_second_three_huawen.setText("");
        // Second tire block: the same brand and alarm rules as the first tire, applied to the
        // second-slot views.
        if (carShaft.secondTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)) {
                holder.tv_second_brand.setText(R.string.no_record);
            } else {
                holder.tv_second_brand.setText(carShaft.secondTire.tireInfo.wheelBrand);
            }
            // A null alarm list gives zero here, leaving the six second-slot views empty after the
            // clear above.
            length = carShaft.secondTire.tireInfo.wheelAlarms != null ? carShaft.secondTire.tireInfo.wheelAlarms.size() : 0;
            // As with the first tire, only indexes 0 to 2 map to views.
            for (int j = 0; j < length; j++) {
                TireAlarm alarm = carShaft.secondTire.tireInfo.wheelAlarms.get(j);
                // First alarm of the second tire goes to tv_second_one_time and
                // tv_second_one_huawen.
                if (j == 0) {
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            // Same percent conversion: for example, "0.123" becomes 12.3 and is
                            // shown as 12.3%. A non-numeric runPercent throws here.
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_second_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_second_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    // Mileage for the second tire's first alarm, with "--" plus the unit when
                    // runMileage is empty.
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_second_one_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_one_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_second_one_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_one_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }
                } else if (j == 1) {
                    // Second alarm of the second tire goes to the second-slot "two" pair.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_second_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_second_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_second_two_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_two_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_second_two_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_two_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                } else if (j == 2) {
                    // Third alarm of the second tire goes to the second-slot "three" pair.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_second_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_second_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_second_three_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_three_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_second_three_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_second_three_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                }

            }
        }

        // Clears the third slot's six alarm views before its null check, for the same recycling
        // reason as the second slot.
        holder.tv_third_one_time.setText("");
        holder.tv_third_one_huawen.setText("");

        holder.tv_third_two_time.setText("");
        holder.tv_third_two_huawen.setText("");

        holder.tv_third_three_time.setText("");
        holder.tv_third_three_huawen.setText("");

        // Third tire block: same rules, writing into the third-slot views.
        if (carShaft.thirdTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)) {
                holder.tv_third_brand.setText(R.string.no_record);
            } else {
                holder.tv_third_brand.setText(carShaft.thirdTire.tireInfo.wheelBrand);
            }
            // Alarm count for the third tire; a null list means no alarms are drawn.
            length = carShaft.thirdTire.tireInfo.wheelAlarms != null ? carShaft.thirdTire.tireInfo.wheelAlarms.size() : 0;
            for (int j = 0; j < length; j++) {
                TireAlarm alarm = carShaft.thirdTire.tireInfo.wheelAlarms.get(j);
                // First alarm of the third tire goes to the "one" pair of the third slot.
                if (j == 0) {
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            // Fraction to one-decimal percent, rounding half up: for example,
                            // "0.05" becomes 5.0%.
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_third_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_third_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    // With isChinese, the raw mileage string plus gongli2 is shown; otherwise the
                    // value is converted by UnitUtil.
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_third_one_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_one_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_third_one_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_one_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }
                } else if (j == 1) {
                    // Second alarm of the third tire goes to the "two" pair of the third slot.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_third_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_third_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_third_two_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_two_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_third_two_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_two_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                } else if (j == 2) {
                    // Third alarm of the third tire goes to the "three" pair of the third slot.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_third_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_third_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_third_three_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_three_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_third_three_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_third_three_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                }

            }
        }


        // Clears the forth slot's alarm views before its null check.
        holder.tv_forth_one_time.setText("");
        holder.tv_forth_one_huawen.setText("");

        holder.tv_forth_two_time.setText("");
        holder.tv_forth_two_huawen.setText("");

        holder.tv_forth_three_time.setText("");
        holder.tv_forth_three_huawen.setText("");
        // Forth tire block: same rules, writing into the forth-slot views.
        if (carShaft.forthTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)) {
                holder.tv_forth_brand.setText(R.string.no_record);
            } else {
                holder.tv_forth_brand.setText(carShaft.forthTire.tireInfo.wheelBrand);
            }
            // Alarm count for the forth tire, treating a null list as empty.
            length = carShaft.forthTire.tireInfo.wheelAlarms != null ? carShaft.forthTire.tireInfo.wheelAlarms.size() : 0;
            for (int j = 0; j < length; j++) {
                TireAlarm alarm = carShaft.forthTire.tireInfo.wheelAlarms.get(j);
                // First alarm of the forth tire goes to the "one" pair of the forth slot.
                if (j == 0) {
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            // One-decimal percent, rounding half up: for example, "0.9999" becomes
                            // 99.99 and then 100.0%.
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_forth_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_forth_one_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    // Mileage text for the forth slot's first alarm, using the same isChinese
                    // split as the other slots.
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_one_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_one_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_one_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_one_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }
                } else if (j == 1) {
                    // Second alarm of the forth tire goes to the "two" pair of the forth slot.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_forth_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_forth_two_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_two_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_two_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));
                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_two_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_two_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                } else if (j == 2) {
                    // Third alarm of the forth tire goes to the "three" pair of the forth slot.
                    if (!StringUtil.isEmpty(alarm.runstateTypeId)) {
                        String runPercent = null;
                        if (!StringUtil.isEmpty(alarm.runPercent)) {
                            BigDecimal bigDecimal = new BigDecimal(alarm.runPercent);
                            BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP);
                            runPercent = bigDecimal1 + "%";
                            holder.tv_forth_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context) + ":" + runPercent);
                        } else {
                            holder.tv_forth_three_time.setText(StringUtil.getAlarmInfo(alarm.runstateTypeId, context));
                        }
                    }
                    if (!StringUtil.isEmpty(alarm.runMileage)) {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_three_huawen.setText(alarm.runMileage + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_three_huawen.setText(UnitUtil.getMileageValue(alarm.runMileage, context) + UnitUtil.getMileageUnit(context));

                        }
                    } else {
                        if (MyApplication.isChinese) {
                            holder.tv_forth_three_huawen.setText("--" + context.getString(R.string.gongli2));
                        } else {
                            holder.tv_forth_three_huawen.setText("--" + UnitUtil.getMileageUnit(context));
                        }
                    }

                }
            }
        }


        // Runs after the row-type choice, so an axle with neither outer tire present loses both
        // side groups even on an ordinary row where they were just made visible.
        if (carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            holder.ll_axis_right.setVisibility(View.GONE);
            holder.ll_axis_left.setVisibility(View.GONE);
        }

        // Slot look per tire. A null tireInfo hides the whole frame. Otherwise, a wheelId whose
        // printed form is empty or "0" counts as not installed, and any other value counts as
        // installed. For example, 0 gives the uninstall look and 1057 gives the normal one.
        if (carShaft.firstTire.tireInfo != null) {
            // wheelId is compared by its printed form through string concatenation, so the same
            // test works whatever type wheelId has. The click listener uses the identical test,
            // keeping the look and clickability in step.
            if (!StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") && !"0".equals(carShaft.firstTire.tireInfo.wheelId + "")) {
                holder.fl_first_tire.setVisibility(View.VISIBLE);
                holder.tv_first_install_status.setVisibility(View.GONE);

                holder.ll_first_brand.setVisibility(View.VISIBLE);
                holder.ll_first_one_time_huawen.setVisibility(View.VISIBLE);
                holder.ll_first_two_time_huawen.setVisibility(View.VISIBLE);
                holder.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
            } else {
                // Not installed: the frame stays visible with the install status text and
                // uninstall background. Brand and alarm rows go INVISIBLE so the slot keeps its
                // size.
                holder.fl_first_tire.setVisibility(View.VISIBLE);

                holder.ll_first_brand.setVisibility(View.INVISIBLE);
                holder.ll_first_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_first_two_time_huawen.setVisibility(View.INVISIBLE);

                holder.tv_first_install_status.setVisibility(View.VISIBLE);

                holder.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);

            }
        } else {
            // No tireInfo at all: the slot's frame is removed from the layout, which is why stale
            // first-slot text from recycling does not show.
            holder.fl_first_tire.setVisibility(View.GONE);
        }
        // Second slot: the same installed, not installed or missing decision as the first slot.
        if (carShaft.secondTire.tireInfo != null) {
            if (!StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") && !"0".equals(carShaft.secondTire.tireInfo.wheelId + "")) {
                holder.fl_second_tire.setVisibility(View.VISIBLE);
                holder.tv_second_install_status.setVisibility(View.GONE);

                holder.ll_second_brand.setVisibility(View.VISIBLE);
                holder.ll_second_one_time_huawen.setVisibility(View.VISIBLE);
                holder.ll_second_two_time_huawen.setVisibility(View.VISIBLE);

                holder.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
            } else {
                // The second slot is present but not installed: status shown, details kept in
                // place but invisible.
                holder.fl_second_tire.setVisibility(View.VISIBLE);
                holder.tv_second_install_status.setVisibility(View.VISIBLE);

                holder.ll_second_brand.setVisibility(View.INVISIBLE);
                holder.ll_second_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_second_two_time_huawen.setVisibility(View.INVISIBLE);

                holder.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        } else {
            holder.fl_second_tire.setVisibility(View.GONE);
        }
        // Third slot: the same three-way decision on tireInfo and wheelId.
        if (carShaft.thirdTire.tireInfo != null) {
            if (!StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") && !"0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
                holder.fl_third_tire.setVisibility(View.VISIBLE);
                holder.tv_third_install_status.setVisibility(View.GONE);

                holder.ll_third_brand.setVisibility(View.VISIBLE);
                holder.ll_third_one_time_huawen.setVisibility(View.VISIBLE);
                holder.ll_third_two_time_huawen.setVisibility(View.VISIBLE);

                holder.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
            } else {
                holder.fl_third_tire.setVisibility(View.VISIBLE);
                holder.tv_third_install_status.setVisibility(View.VISIBLE);

                holder.ll_third_brand.setVisibility(View.INVISIBLE);
                holder.ll_third_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_third_two_time_huawen.setVisibility(View.INVISIBLE);

                holder.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        } else {
            holder.fl_third_tire.setVisibility(View.GONE);
        }
        // Forth slot: the same three-way decision; in the not-installed case below, setting the
        // background before the status text has the same result.
        if (carShaft.forthTire.tireInfo != null) {
            if (!StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") && !"0".equals(carShaft.forthTire.tireInfo.wheelId + "")) {
                holder.fl_forth_tire.setVisibility(View.VISIBLE);
                holder.tv_forth_install_status.setVisibility(View.GONE);

                holder.ll_forth_brand.setVisibility(View.VISIBLE);
                holder.ll_forth_one_time_huawen.setVisibility(View.VISIBLE);
                holder.ll_forth_two_time_huawen.setVisibility(View.VISIBLE);

                holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
            } else {
                holder.fl_forth_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
                holder.tv_forth_install_status.setVisibility(View.VISIBLE);

                holder.ll_forth_brand.setVisibility(View.INVISIBLE);
                holder.ll_forth_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_forth_two_time_huawen.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.fl_forth_tire.setVisibility(View.GONE);
        }

        // Filler pass. With no tire data at all, the tire area, divider and fillers go GONE. With
        // all four slots present, the fillers go GONE. With some but not all present, such as only
        // first and forth, the fillers become VISIBLE to hold the gaps.
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);

            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null && carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null) {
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

        // Repeats the filler decision, and every combination ends in the same state as after the
        // pass above. For example, with only forthTire missing, no branch here matches, so the
        // fillers stay VISIBLE from the first pass.
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);

            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null && carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null) {
            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo == null || carShaft.secondTire.tireInfo == null || carShaft.thirdTire.tireInfo == null || carShaft.forthTire.tireInfo != null) {
            holder.view_empty_left.setVisibility(View.VISIBLE);
            holder.view_empty_right.setVisibility(View.VISIBLE);
            holder.view_empty_middle_left.setVisibility(View.VISIBLE);
            holder.view_empty_middle_right.setVisibility(View.VISIBLE);
        }

        // Runs after the header pass, so an axle with no tire data ends with its tire area and
        // divider GONE even at positions where the headFlag logic made them visible.
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }

        // The position is stored on the view and read back in onClick, so the click looks up the
        // item at click time instead of capturing this bind's CarShaft.
        holder.ll_first_tire.setTag(position);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // binding.
        holder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the Integer tag set during binding; the tag is always an Integer because
                // only this adapter sets it.
                int position = (int) v.getTag();
                // Reads from the list held at click time, so a list replaced by setData after
                // binding is the one consulted.
                CarShaft carShaft = (CarShaft) getItem(position);
                // This opens the detail screen whenever tireInfo exists and wheelId prints as
                // neither empty nor "0". Both ids are sent as strings under "wheelId" and "projectId". context
                // must be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added before
                // startActivity.
                if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") && !"0".equals(carShaft.firstTire.tireInfo.wheelId + "")) {
                    // Targets ItemTireDetailActivity with the tire's ids; nothing is returned to
                    // this adapter.
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.firstTire.tireInfo.wheelId + "");

                    // projectId is sent as its printed form, just like wheelId.
                    intent.putExtra("projectId", carShaft.firstTire.tireInfo.projectId + "");

                    context.startActivity(intent);
                }
            }
        });
        // Second slot click: same position tag and installed test as the first slot.
        holder.ll_second_tire.setTag(position);
        holder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);
                // Only an installed second tire opens details; a missing or not-installed slot
                // ignores the tap.
                if (carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") && !"0".equals(carShaft.secondTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.secondTire.tireInfo.wheelId + "");

                    intent.putExtra("projectId", carShaft.secondTire.tireInfo.projectId + "");

                    context.startActivity(intent);
                }
            }
        });
        // Third slot click, bound the same way as the first.
        holder.ll_third_tire.setTag(position);
        holder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);
                // Same installed test as the binding pass, applied to the third tire.
                if (carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") && !"0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.thirdTire.tireInfo.wheelId + "");

                    intent.putExtra("projectId", carShaft.thirdTire.tireInfo.projectId + "");

                    context.startActivity(intent);
                }
            }
        });
        // Forth slot click, bound the same way as the first.
        holder.ll_forth_tire.setTag(position);
        holder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);
                // Same installed test for the forth tire; both ids are passed as strings.
                if (carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") && !"0".equals(carShaft.forthTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.forthTire.tireInfo.wheelId + "");

                    intent.putExtra("projectId", carShaft.forthTire.tireInfo.projectId + "");

                    context.startActivity(intent);
                }
            }
        });
        // Returns the reused or newly inflated row, with its holder still attached as the tag for
        // the next recycle.
        return convertView;
    }

    /**
     * Per-row cache of child views, filled once at inflation and reached through the row's tag on
     * reuse. Static, so it holds no reference to the adapter.
     */
    private static class ViewHolder {

        /**
         * Shows carShaft.carNumber on head and trailer rows, depending on tireCount, headFlag and
         * position.
         */
        private TextView tv_car_number;

        /**
         * Holds chetou or tuogua2, and is hidden on ordinary rows and by several headFlag cases.
         */
        private TextView tv_head_flag;

        //胎位标签
        private TextView tv_first_tire;

        /**
         * Location labels for slots two to four, filled from tire_location on every bind.
         */
        private TextView tv_second_tire;

        private TextView tv_third_tire;

        private TextView tv_forth_tire;

        private View view_line;

        /**
         * Brand per slot, or the no_record string when the brand is empty.
         */
        private TextView tv_first_brand;

        /**
         * Alarm text per slot and per alarm index: the alarm info, plus ":" and a percent when
         * runPercent is set.
         */
        private TextView tv_first_one_time;


        private TextView tv_first_two_time;


        private TextView tv_first_three_time;


        /**
         * Second-slot alarm texts for alarm indexes 0 to 2.
         */
        private TextView tv_second_one_time;


        private TextView tv_second_two_time;


        private TextView tv_second_three_time;


        /**
         * Third-slot alarm texts for alarm indexes 0 to 2.
         */
        private TextView tv_third_one_time;


        private TextView tv_third_two_time;


        private TextView tv_third_three_time;


        /**
         * Forth-slot alarm texts for alarm indexes 0 to 2.
         */
        private TextView tv_forth_one_time;


        private TextView tv_forth_two_time;


        private TextView tv_forth_three_time;


        /**
         * Header container; its visibility comes only from the headFlag and position pass.
         */
        private View rl_head;


        /**
         * Slot frames: GONE for a missing tireInfo and VISIBLE otherwise.
         */
        private View fl_forth_tire;
        private View fl_third_tire;
        private View fl_second_tire;
        private View fl_first_tire;

        /**
         * Mileage texts per slot and alarm index, showing the value with its unit, or "--" with
         * the unit when empty.
         */
        private TextView tv_first_one_huawen;
        private TextView tv_first_two_huawen;
        private TextView tv_first_three_huawen;
        private TextView tv_forth_one_huawen;
        private TextView tv_forth_two_huawen;
        private TextView tv_forth_three_huawen;
        private TextView tv_third_one_huawen;
        private TextView tv_third_two_huawen;
        private TextView tv_third_three_huawen;
        private TextView tv_second_one_huawen;
        private TextView tv_second_two_huawen;
        private TextView tv_second_three_huawen;
        /**
         * Divider under the tire area, hidden together with ll_tire.
         */
        private View view_divider;
        /**
         * Brand texts for the third, second and forth slots.
         */
        private TextView tv_third_brand;
        private TextView tv_second_brand;
        private TextView tv_forth_brand;
        /**
         * Fillers shown only when an axle has some but not all tire slots present.
         */
        private View view_empty_left;
        private View view_empty_middle_left;
        private View view_empty_middle_right;
        private View view_empty_right;
        /**
         * Install status texts, visible only when a present tire's wheelId prints as empty or "0".
         */
        private TextView tv_first_install_status;
        private TextView tv_second_install_status;
        private TextView tv_third_install_status;
        private TextView tv_forth_install_status;
        /**
         * Tire area of the row, collapsed by the header pass or when no slot has tire data.
         */
        private View ll_tire;
        /**
         * Clickable slot containers, carrying the position tag and the normal or uninstall
         * background.
         */
        private View ll_forth_tire;
        private View ll_third_tire;
        private View ll_second_tire;
        private View ll_first_tire;
        /**
         * Driver or brand line, visible only on two-tire head rows.
         */
        private TextView tv_info;
        /**
         * Side groups, INVISIBLE on two-tire head rows and GONE when both outer slots lack
         * tireInfo.
         */
        private View ll_axis_right;
        private View ll_axis_left;
        /**
         * First and second time/huawen rows per slot, made INVISIBLE for tires that are not
         * installed.
         */
        private View ll_first_one_time_huawen;
        private View ll_first_two_time_huawen;
        private View ll_second_one_time_huawen;
        private View ll_second_two_time_huawen;
        private View ll_third_one_time_huawen;
        private View ll_third_two_time_huawen;
        private View ll_forth_one_time_huawen;
        private View ll_forth_two_time_huawen;
        /**
         * Brand rows per slot, made INVISIBLE together with the alarm rows for tires that are not
         * installed.
         */
        private View ll_first_brand;
        private View ll_second_brand;
        private View ll_third_brand;
        private View ll_forth_brand;
    }
}
