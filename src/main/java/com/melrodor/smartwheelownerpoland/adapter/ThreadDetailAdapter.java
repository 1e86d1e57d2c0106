/*
 * Binds a list of CarShaft rows, each drawn as up to four tire slots with a location label, a
 * brand and up to three readings (rn, a reformatted measureTime and wheelPatternDepthMin with its
 * unit), plus an optional header carrying the car number and a head or trailer label. setData
 * supplies the shafts and a ThreadDetailModelSon, whose brandName and driverName feed an info
 * line, then asks the list to redraw. setHeadFlag picks which list positions show the header and
 * the tire row; it does not notify, so it takes effect on the next bind, such as the one setData
 * triggers. getView reuses inflated rows through a ViewHolder, so anything one shaft writes stays
 * on a recycled row unless a later branch overwrites it. Tapping a slot whose wheelId is neither
 * empty nor "0" opens ItemTireDetailActivity.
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
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.ThreadDetailModelSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a plain ListView-style BaseAdapter; all state is per instance and is read on each
 * getView call, so changes to the fields only appear after the list rebinds.
 */
public class ThreadDetailAdapter extends BaseAdapter {
    private Context context;
    private Resources res;
    /**
     * Starts as an empty list so getCount is 0 before setData; setData swaps in the caller's list
     * by reference, so a null argument would make getCount throw.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    private String TAG = "TirePressureDataAdapter";
    private int requestCode = 1;
    /**
     * Defaults to 0. In getView, 0 shows the header and tires on every row, 2 or 3 collapse
     * positions 0 to 2, and any other value collapses positions 3 to 5 and keeps the header only
     * on position 0.
     */
    private int headFlag;
    /**
     * Both parses and formats measureTime. Parsing a four-digit year with the two-digit pattern
     * takes it literally, and DateFormat.parse ignores trailing text, so "2023-05-01 08:30:00"
     * becomes "23-05-01".
     */
    SimpleDateFormat ymd = new SimpleDateFormat("yy-MM-dd");
    /**
     * Read only in the two-tire head branch of getView, so it must be set through setData before
     * such a shaft is bound.
     */
    private ThreadDetailModelSon threadDetailModelSon;
    private int vehicleId;

    /**
     * Keeps the context both to inflate rows and resolve strings and as the launcher for the tire
     * detail screen in the click listeners.
     */
    public ThreadDetailAdapter(Context context) {
        this.context = context;
        res = context.getResources();
    }

    /**
     * Returns the live list the adapter reads, not a copy; changes made through it show only after
     * the list is told to redraw.
     */
    public List<CarShaft> getCarShafts() {
        return carShafts;
    }

    /**
     * Replaces the list and the model together and then notifies, so the redraw already sees both
     * new values.
     */
    public void setData(List<CarShaft> carShafts, ThreadDetailModelSon model) {
        this.carShafts = carShafts;
        this.threadDetailModelSon = model;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag; call it before setData or follow it with a redraw, since getView reads
     * it on every bind.
     */
    public void setHeadFlag(int headFlag){
        this.headFlag = headFlag;
    }

    @Override
    public int getCount() {
        // One list row per shaft.
        return carShafts.size();
    }

    @Override
    public Object getItem(int position) {
        // Also used by the click listeners to look up the shaft at click time by the position
        // saved in the view tag.
        return carShafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use the row is inflated without a parent and every child is looked up once and
        // stored in the tag; recycled rows just read that holder back, which is why every later
        // branch must set visibility and text explicitly.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_thread_detail, null);
            holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);
            holder.ll_tire = convertView.findViewById(R.id.ll_tire);
            holder.tv_info = convertView.findViewById(R.id.tv_info);
            holder.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);
            holder.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);
            holder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);
            holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);
            holder.tv_first_brand = (TextView) convertView.findViewById(R.id.tv_first_brand);
            holder.tv_first_one_time = (TextView) convertView.findViewById(R.id.tv_first_one_time);
            holder.tv_first_one_huawen = (TextView) convertView.findViewById(R.id.tv_first_one_huawen);
            holder.tv_first_two_time = (TextView) convertView.findViewById(R.id.tv_first_two_time);
            holder.tv_first_two_huawen = (TextView) convertView.findViewById(R.id.tv_first_two_huawen);
            holder.tv_first_three_time = (TextView) convertView.findViewById(R.id.tv_first_three_time);
            holder.tv_first_three_huawen = (TextView) convertView.findViewById(R.id.tv_first_three_huawen);
            holder.tv_first_install_status = convertView.findViewById(R.id.tv_first_install_status);
            holder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);
            holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
            holder.tv_second_brand = (TextView) convertView.findViewById(R.id.tv_second_brand);
            holder.tv_second_one_time = (TextView) convertView.findViewById(R.id.tv_second_one_time);
            holder.tv_second_one_huawen = (TextView) convertView.findViewById(R.id.tv_second_one_huawen);
            holder.tv_second_two_time = (TextView) convertView.findViewById(R.id.tv_second_two_time);
            holder.tv_second_two_huawen = (TextView) convertView.findViewById(R.id.tv_second_two_huawen);
            holder.tv_second_three_time = (TextView) convertView.findViewById(R.id.tv_second_three_time);
            holder.tv_second_three_huawen = (TextView) convertView.findViewById(R.id.tv_second_three_huawen);
            holder.tv_second_install_status = convertView.findViewById(R.id.tv_second_install_status);
            holder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);
            holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
            holder.tv_third_brand = (TextView) convertView.findViewById(R.id.tv_third_brand);
            holder.tv_third_one_time = (TextView) convertView.findViewById(R.id.tv_third_one_time);
            holder.tv_third_one_huawen = (TextView) convertView.findViewById(R.id.tv_third_one_huawen);
            holder.tv_third_two_time = (TextView) convertView.findViewById(R.id.tv_third_two_time);
            holder.tv_third_two_huawen = (TextView) convertView.findViewById(R.id.tv_third_two_huawen);
            holder.tv_third_three_time = (TextView) convertView.findViewById(R.id.tv_third_three_time);
            holder.tv_third_three_huawen = (TextView) convertView.findViewById(R.id.tv_third_three_huawen);
            holder.tv_third_install_status = convertView.findViewById(R.id.tv_third_install_status);
            holder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);
            holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
            holder.tv_forth_brand = (TextView) convertView.findViewById(R.id.tv_forth_brand);
            holder.tv_forth_one_time = (TextView) convertView.findViewById(R.id.tv_forth_one_time);
            holder.tv_forth_one_huawen = (TextView) convertView.findViewById(R.id.tv_forth_one_huawen);
            holder.tv_forth_two_time = (TextView) convertView.findViewById(R.id.tv_forth_two_time);
            holder.tv_forth_two_huawen = (TextView) convertView.findViewById(R.id.tv_forth_two_huawen);
            holder.tv_forth_three_time = (TextView) convertView.findViewById(R.id.tv_forth_three_time);
            holder.tv_forth_three_huawen = (TextView) convertView.findViewById(R.id.tv_forth_three_huawen);
            holder.tv_forth_install_status = convertView.findViewById(R.id.tv_forth_install_status);

            holder.rl_head = convertView.findViewById(R.id.rl_head);
            holder.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
            holder.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
            holder.fl_second_tire = convertView.findViewById(R.id.fl_second_tire);
            holder.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);
            holder.view_divider = convertView.findViewById(R.id.view_divider);

            holder.view_empty_left = convertView.findViewById(R.id.view_empty_left);
            holder.view_empty_middle_left = convertView.findViewById(R.id.view_empty_middle_left);
            holder.view_empty_right = convertView.findViewById(R.id.view_empty_right);
            holder.view_empty_middle_right = convertView.findViewById(R.id.view_empty_middle_right);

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

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Hidden first because only the two-tire head branch shows it; without this, a recycled
        // row from such a shaft would keep showing the driver or brand text.
        CarShaft carShaft = (CarShaft)getItem(position);
        holder.tv_info.setVisibility(View.GONE);

        // Either flag marks the first shaft of a head or trailer section, which gets the header
        // label and, in some cases, the car number.
        if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft){
            holder.tv_head_flag.setVisibility(View.VISIBLE);
            if (carShaft.tireCount == 2) {       // 只有2个轮胎的轴
                holder.tv_car_number.setVisibility(View.VISIBLE);
                holder.tv_car_number.setText(carShaft.carNumber);
                // Outer slots and both axis halves become INVISIBLE rather than GONE, so they keep
                // their space and the two middle slots stay centred.
                holder.ll_axis_left.setVisibility(View.INVISIBLE);
                holder.ll_axis_right.setVisibility(View.INVISIBLE);
                holder.ll_first_tire.setVisibility(View.INVISIBLE);
                holder.ll_forth_tire.setVisibility(View.INVISIBLE);
                holder.tv_info.setVisibility(View.VISIBLE);
                // Order of precedence: when brandName and driverName are both non-empty, only the
                // driver label plus driverName is shown; with only brandName it shows the brand,
                // with only driverName the bare name; with neither, the text from an earlier bind
                // stays.
                if (StringUtil.isEmpty(threadDetailModelSon.brandName) == false &&
                        StringUtil.isEmpty(threadDetailModelSon.driverName) == false){
                    holder.tv_info.setText(context.getString(R.string.driver) + threadDetailModelSon.driverName);
                }else if (StringUtil.isEmpty(threadDetailModelSon.brandName) == false){
                    holder.tv_info.setText(threadDetailModelSon.brandName);
                }else if (StringUtil.isEmpty(threadDetailModelSon.driverName) == false){
                    holder.tv_info.setText(threadDetailModelSon.driverName);
                }

                // Values 0 and 1 label the shaft with the chetou string; 2, 3 or anything else use
                // tuogua2.
                if (headFlag == 0 || headFlag == 1){
                    holder.tv_head_flag.setText(R.string.chetou);
                }else {
                    holder.tv_head_flag.setText(R.string.tuogua2);
                }
            }else {
                // Shafts with more than two tires always get the tuogua2 label; the car number
                // text is written only for headFlag 3 and cleared otherwise, while its visibility
                // is left as it was.
                holder.tv_head_flag.setText(R.string.tuogua2);
                if (headFlag == 3) {
                    holder.tv_car_number.setVisibility(View.VISIBLE);
                    holder.tv_car_number.setText(carShaft.carNumber);
                    holder.tv_head_flag.setText(R.string.tuogua2);
                }else {
                    holder.tv_car_number.setText("");
                }
                // Restores the outer slots and axis halves, since a recycled row may come from a
                // two-tire shaft that made them INVISIBLE.
                holder.ll_first_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setVisibility(View.VISIBLE);
                holder.ll_axis_left.setVisibility(View.VISIBLE);
                holder.ll_axis_right.setVisibility(View.VISIBLE);
                holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
            }
        } else {
            // Ordinary shafts: the slot areas come back for the same recycling reason, and the
            // header's car number and label are removed.
            holder.ll_axis_left.setVisibility(View.VISIBLE);
            holder.ll_axis_right.setVisibility(View.VISIBLE);
            holder.ll_first_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_car_number.setVisibility(View.GONE);
            holder.tv_head_flag.setVisibility(View.GONE);
        }

        // All four location labels are written unconditionally, so every CarShaft must carry
        // non-null firstTire, secondTire, thirdTire and forthTire objects even when a tire is
        // absent.
        holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
        holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
        holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
        holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);

        // 按 headFlag 和位置控制表头与轮胎行的显示
        if (headFlag == 2 || headFlag == 3){
            // These settings override the header visibility chosen above. Example: headFlag 3 with
            // five shafts collapses header, tire row and divider at positions 0, 1 and 2, and
            // shows them at 3 and 4.
            if (position == 0 || position == 1 || position == 2){
                holder.rl_head.setVisibility(View.GONE);
                holder.ll_tire.setVisibility(View.GONE);
                holder.view_divider.setVisibility(View.GONE);
            } else {
                holder.rl_head.setVisibility(View.VISIBLE);
                holder.ll_tire.setVisibility(View.VISIBLE);
                holder.view_divider.setVisibility(View.VISIBLE);
            }
        } else if (headFlag == 0){
            // Flag 0 hides the head label on every row, even on a first shaft where the branch
            // above made it visible, while keeping header, tires and divider.
            holder.tv_head_flag.setVisibility(View.GONE);
            holder.rl_head.setVisibility(View.VISIBLE);
            holder.ll_tire.setVisibility(View.VISIBLE);
            holder.view_divider.setVisibility(View.VISIBLE);
        } else {
            // Example with headFlag 1 and eight shafts: positions 3, 4 and 5 are fully collapsed,
            // tires show at 0, 1, 2, 6 and 7, and the header with car number and label shows only
            // at 0.
            if (position == 3 || position == 4 || position == 5) {
                holder.tv_head_flag.setVisibility(View.GONE);
                holder.rl_head.setVisibility(View.GONE);
                holder.ll_tire.setVisibility(View.GONE);
                holder.view_divider.setVisibility(View.GONE);
            } else {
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

        // Readings are cleared before binding because the row may be recycled; when tireInfo is
        // null or holds fewer than three entries, the unused fields stay empty.
        holder.tv_first_one_time.setText("");
        holder.tv_first_one_huawen.setText("");
        holder.tv_first_two_time.setText("");
        holder.tv_first_two_huawen.setText("");
        holder.tv_first_three_time.setText("");
        holder.tv_first_three_huawen.setText("");

        // The brand is bound whenever tireInfo exists, and readings only when threadDetails does too. Entries 0,
        // 1 and 2 fill the one, two and three rows, and any further entries are ignored.
        if (carShaft.firstTire.tireInfo != null){
            // An empty or missing brand shows the no_record string instead of a blank.
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)){
                holder.tv_first_brand.setText(R.string.no_record);
            } else {
                holder.tv_first_brand.setText(carShaft.firstTire.tireInfo.wheelBrand);
            }

            // A null list counts as size 0, so the loop is skipped and the cleared reading fields
            // stay empty.
            int size = carShaft.firstTire.tireInfo.threadDetails == null ? 0 : carShaft.firstTire.tireInfo.threadDetails.size();
            for (int j = 0; j < size; j++){
                com.melrodor.smartwheelownerpoland.model.Thread thread = carShaft.firstTire.tireInfo.threadDetails.get(j);

                if (j == 0){  // 第一条数据
                    // The time label needs a non-empty rn; it first becomes rn + ":" and is
                    // replaced by rn + ":" + date only if measureTime parses. With rn "X" and
                    // measureTime "2023-05-01" it reads "X:23-05-01"; a parse failure leaves "X:".
                    if (StringUtil.isEmpty(thread.rn) == false){
                        holder.tv_first_one_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_first_one_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }
                    // The depth is printed as stored, followed by the unit from UnitUtil; a
                    // missing value prints "--" with the unit, so a present reading never leaves
                    // this field blank.
                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        holder.tv_first_one_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_first_one_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }else if (j == 1){ // 第二条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Same two-step time text as the first reading, for the second entry of
                        // the list.
                        holder.tv_first_two_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_first_two_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Same depth rule as the first reading, for the second entry.
                        holder.tv_first_two_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_first_two_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                } else if (j == 2){ // 第三条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Same time rule for the third entry; entries past index 2 match no branch
                        // and are skipped.
                        holder.tv_first_three_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_first_three_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Same depth rule for the third entry of the first slot.
                        holder.tv_first_three_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_first_three_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }
            }
        }

        // Second slot: cleared for the same recycling reason before binding its own readings.
        holder.tv_second_one_time.setText("");
        holder.tv_second_one_huawen.setText("");
        holder.tv_second_two_time.setText("");
        holder.tv_second_two_huawen.setText("");
        holder.tv_second_three_time.setText("");
        holder.tv_second_three_huawen.setText("");

        if (carShaft.secondTire.tireInfo != null){
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)){
                // Second slot brand follows the same empty-to-no_record rule.
                holder.tv_second_brand.setText(R.string.no_record);
            } else {
                holder.tv_second_brand.setText(carShaft.secondTire.tireInfo.wheelBrand);
            }
            // Same null-to-zero size rule as the first slot, so a missing list leaves the readings
            // empty.
            int size = carShaft.secondTire.tireInfo.threadDetails == null ? 0 : carShaft.secondTire.tireInfo.threadDetails.size();
            for (int j = 0; j < size; j++){
                com.melrodor.smartwheelownerpoland.model.Thread thread = carShaft.secondTire.tireInfo.threadDetails.get(j);

                if (j == 0){  // 第一条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Second slot, entry 0: rn alone, then rn with the reformatted date when
                        // measureTime parses.
                        holder.tv_second_one_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_second_one_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Second slot, entry 0: depth with unit, or "--" with unit.
                        holder.tv_second_one_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_second_one_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }else if (j == 1){ // 第二条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Second slot, entry 1: same time text rule.
                        holder.tv_second_two_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_second_two_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Second slot, entry 1: same depth text rule.
                        holder.tv_second_two_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_second_two_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                } else if (j == 2){ // 第三条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Second slot, entry 2: same time text rule; later entries are ignored.
                        holder.tv_second_three_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_second_three_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Second slot, entry 2: same depth text rule.
                        holder.tv_second_three_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_second_three_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }
            }
        }

        // Third slot readings cleared before binding.
        holder.tv_third_one_time.setText("");
        holder.tv_third_one_huawen.setText("");
        holder.tv_third_two_time.setText("");
        holder.tv_third_two_huawen.setText("");
        holder.tv_third_three_time.setText("");
        holder.tv_third_three_huawen.setText("");

        if (carShaft.thirdTire.tireInfo != null){
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)){
                // Third slot brand, same no_record fallback.
                holder.tv_third_brand.setText(R.string.no_record);
            } else {
                holder.tv_third_brand.setText(carShaft.thirdTire.tireInfo.wheelBrand);
            }
            // An explicit null check here has the same effect as the size-0 ternary used for the
            // other slots.
            if (carShaft.thirdTire.tireInfo.threadDetails != null){
                int size = carShaft.thirdTire.tireInfo.threadDetails.size();
                for (int j = 0; j < size; j++){
                    com.melrodor.smartwheelownerpoland.model.Thread thread = carShaft.thirdTire.tireInfo.threadDetails.get(j);

                    if (j == 0){  // 第一条数据
                        if (StringUtil.isEmpty(thread.rn) == false){
                            // Third slot, entry 0: rn then optional date, keeping "rn:" if parsing
                            // fails.
                            holder.tv_third_one_time.setText(thread.rn + ":");
                            if (StringUtil.isEmpty(thread.measureTime) == false){
                               try {
                                   holder.tv_third_one_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                               }catch (Exception e){

                               }
                            }
                        }

                        if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                            // Third slot, entry 0: depth with unit or "--" with unit.
                            holder.tv_third_one_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                        } else {
                            holder.tv_third_one_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                        }
                    }else if (j == 1){ // 第二条数据
                        if (StringUtil.isEmpty(thread.rn) == false){
                            // Third slot, entry 1: same time rule.
                            holder.tv_third_two_time.setText(thread.rn + ":");
                            if (StringUtil.isEmpty(thread.measureTime) == false){
                               try {
                                   holder.tv_third_two_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                               }catch (Exception e){

                               }
                            }
                        }

                        if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                            // Third slot, entry 1: same depth rule.
                            holder.tv_third_two_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                        } else {
                            holder.tv_third_two_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                        }
                    } else if (j == 2){ // 第三条数据
                        if (StringUtil.isEmpty(thread.rn) == false){
                            // Third slot, entry 2: same time rule; further entries fall through.
                            holder.tv_third_three_time.setText(thread.rn + ":");
                            if (StringUtil.isEmpty(thread.measureTime) == false){
                               try {
                                   holder.tv_third_three_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                               }catch (Exception e){

                               }
                            }
                        }

                        if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                            // Third slot, entry 2: same depth rule.
                            holder.tv_third_three_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                        } else {
                            holder.tv_third_three_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                        }
                    }
                }
            }
        }

        // Fourth slot readings cleared before binding.
        holder.tv_forth_one_time.setText("");
        holder.tv_forth_one_huawen.setText("");
        holder.tv_forth_two_time.setText("");
        holder.tv_forth_two_huawen.setText("");
        holder.tv_forth_three_time.setText("");
        holder.tv_forth_three_huawen.setText("");

        if (carShaft.forthTire.tireInfo != null){
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)){
                // Fourth slot brand, same no_record fallback.
                holder.tv_forth_brand.setText(R.string.no_record);
            } else {
                holder.tv_forth_brand.setText(carShaft.forthTire.tireInfo.wheelBrand);
            }
            // Fourth slot uses the null-to-zero size rule again.
            int size = carShaft.forthTire.tireInfo.threadDetails == null ? 0 : carShaft.forthTire.tireInfo.threadDetails.size();
            for (int j = 0; j < size; j++){
                com.melrodor.smartwheelownerpoland.model.Thread thread = carShaft.forthTire.tireInfo.threadDetails.get(j);

                if (j == 0){  // 第一条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Fourth slot, entry 0: rn then optional reformatted date.
                        holder.tv_forth_one_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_forth_one_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Fourth slot, entry 0: depth with unit or "--" with unit.
                        holder.tv_forth_one_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_forth_one_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }else if (j == 1){ // 第二条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Fourth slot, entry 1: same time rule.
                        holder.tv_forth_two_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_forth_two_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Fourth slot, entry 1: same depth rule.
                        holder.tv_forth_two_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_forth_two_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                } else if (j == 2){ // 第三条数据
                    if (StringUtil.isEmpty(thread.rn) == false){
                        // Fourth slot, entry 2: same time rule.
                        holder.tv_forth_three_time.setText(thread.rn + ":");
                        if (StringUtil.isEmpty(thread.measureTime) == false){
                           try {
                               holder.tv_forth_three_time.setText(thread.rn + ":" + ymd.format(ymd.parse(thread.measureTime)));
                           }catch (Exception e){

                           }
                        }
                    }

                    if(StringUtil.isEmpty(thread.wheelPatternDepthMin) == false){
                        // Fourth slot, entry 2: same depth rule.
                        holder.tv_forth_three_huawen.setText("" + thread.wheelPatternDepthMin + UnitUtil.getPatternDepthUnit(context));
                    } else {
                        holder.tv_forth_three_huawen.setText("--" + UnitUtil.getPatternDepthUnit(context));
                    }
                }
            }
        }

        // A tire counts as installed when wheelId, turned into text by concatenation, is neither
        // empty nor "0"; this is the same test the click listener uses, so only slots drawn as
        // installed navigate. Example: wheelId 0 gives "0" and falls to the uninstalled branch.
        if (carShaft.firstTire.tireInfo != null && (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") == false) && "0".equals(carShaft.firstTire.tireInfo.wheelId + "") == false){
            holder.fl_first_tire.setVisibility(View.VISIBLE);
            // Installed: status label hidden, brand and first two reading rows shown, normal
            // background.
            holder.tv_first_install_status.setVisibility(View.GONE);
            holder.ll_first_brand.setVisibility(View.VISIBLE);
            holder.ll_first_one_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_first_two_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            // 轮胎未安装
            if (carShaft.firstTire.tireInfo == null){
                holder.fl_first_tire.setVisibility(View.GONE);
            } else {
            	holder.fl_first_tire.setVisibility(View.VISIBLE);
            	holder.ll_first_brand.setVisibility(View.INVISIBLE);
                holder.ll_first_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_first_two_time_huawen.setVisibility(View.INVISIBLE);
                holder.tv_first_install_status.setVisibility(View.VISIBLE);
                holder.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }
        // Second slot: same installed test and the same visible, uninstalled or collapsed
        // outcomes.
        if (carShaft.secondTire.tireInfo != null && (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") == false) && "0".equals(carShaft.secondTire.tireInfo.wheelId + "") == false){
            holder.fl_second_tire.setVisibility(View.VISIBLE);
            holder.tv_second_install_status.setVisibility(View.GONE);
            holder.ll_second_brand.setVisibility(View.VISIBLE);
            holder.ll_second_one_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_second_two_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            // 轮胎未安装
            if (carShaft.secondTire.tireInfo == null){
                holder.fl_second_tire.setVisibility(View.GONE);
            } else {
            	holder.fl_second_tire.setVisibility(View.VISIBLE);
            	holder.tv_second_install_status.setVisibility(View.VISIBLE);
                holder.ll_second_brand.setVisibility(View.INVISIBLE);
                holder.ll_second_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_second_two_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }
        // Third slot: same installed test and outcomes.
        if (carShaft.thirdTire.tireInfo != null && (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") == false) && "0".equals(carShaft.thirdTire.tireInfo.wheelId + "") == false){
            holder.fl_third_tire.setVisibility(View.VISIBLE);
            holder.tv_third_install_status.setVisibility(View.GONE);
            holder.ll_third_brand.setVisibility(View.VISIBLE);
            holder.ll_third_one_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_third_two_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            // 轮胎未安装
            if (carShaft.thirdTire.tireInfo == null){
                holder.fl_third_tire.setVisibility(View.GONE);
            } else {
            	holder.fl_third_tire.setVisibility(View.VISIBLE);
            	holder.tv_third_install_status.setVisibility(View.VISIBLE);
                holder.ll_third_brand.setVisibility(View.INVISIBLE);
                holder.ll_third_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_third_two_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }
        // Both outer tires missing removes the axis halves, overriding the VISIBLE set earlier;
        // the test only reads tireInfo, so its position between the slot checks does not matter.
        if (carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null){
            holder.ll_axis_right.setVisibility(View.GONE);
            holder.ll_axis_left.setVisibility(View.GONE);
        }
        // Fourth slot: same installed test and outcomes as the other three.
        if (carShaft.forthTire.tireInfo != null && (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") == false) && "0".equals(carShaft.forthTire.tireInfo.wheelId + "") == false){
            holder.fl_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_forth_install_status.setVisibility(View.GONE);
            holder.ll_forth_brand.setVisibility(View.VISIBLE);
            holder.ll_forth_one_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_forth_two_time_huawen.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            // 轮胎未安装
            if (carShaft.forthTire.tireInfo == null){
                holder.fl_forth_tire.setVisibility(View.GONE);
            } else {
            	holder.fl_forth_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            	holder.tv_forth_install_status.setVisibility(View.VISIBLE);
                holder.ll_forth_brand.setVisibility(View.INVISIBLE);
                holder.ll_forth_one_time_huawen.setVisibility(View.INVISIBLE);
                holder.ll_forth_two_time_huawen.setVisibility(View.INVISIBLE);
            }
        }

        // 当4个轮胎对象都不存在时
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null){
            // With no tires the tire row and divider are hidden whatever the position rules above
            // chose, and the spacer views go too.
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        }
        // 当4个轮胎都存在时
        else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null && carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null){
            // With all four tires present the spacer views are not needed to fill empty slots.
            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        }
        // 有轮胎缺失时显示空布局
        else if (carShaft.firstTire.tireInfo == null || carShaft.secondTire.tireInfo == null || carShaft.thirdTire.tireInfo == null || carShaft.forthTire.tireInfo == null){
            // Reached only when some but not all tireInfo objects are null, so the spacers fill
            // the gaps left by collapsed slot frames.
            holder.view_empty_left.setVisibility(View.VISIBLE);
            holder.view_empty_right.setVisibility(View.VISIBLE);
            holder.view_empty_middle_left.setVisibility(View.VISIBLE);
            holder.view_empty_middle_right.setVisibility(View.VISIBLE);
        }
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null){
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }

        // 点击第1个轮胎跳转到轮胎详情
        holder.ll_first_tire.setTag(position);
        // The position goes into the tag and the listener reads it at click time, so a recycled
        // view finds the shaft bound to it last; a fresh listener replaces the previous one on
        // every bind.
        holder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds a boxed Integer from setTag, unboxed here.
                int  index = (int) view.getTag();
                // Looks the shaft up again in the current list rather than capturing the one bound
                // above.
                CarShaft carShaft = (CarShaft) getItem(index);
                // Navigation happens only when tireInfo exists and wheelId, as text, is neither
                // empty nor "0".
                // wheelId and projectId are passed as strings.
                if (carShaft.firstTire.tireInfo != null && StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") == false && "0".equals(carShaft.firstTire.tireInfo.wheelId + "") == false){
                    // Both extras are sent as strings, with keys "wheelId" and "projectId", so the
                    // detail screen must read them as strings.
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId",carShaft.firstTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId",carShaft.firstTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });

        // 点击第2个轮胎跳转到轮胎详情
        holder.ll_second_tire.setTag(position);
        // Second slot listener: same tag lookup and the same installed test before launching the
        // detail screen.
        holder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int  index = (int) view.getTag();
                CarShaft carShaft = (CarShaft) getItem(index);
                // Same non-empty, non-"0" wheelId rule as the second slot's display branch.
                if (carShaft.secondTire.tireInfo != null && StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") == false && "0".equals(carShaft.secondTire.tireInfo.wheelId + "") == false){
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId",carShaft.secondTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId",carShaft.secondTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });

        // 点击第3个轮胎跳转到轮胎详情
        holder.ll_third_tire.setTag(position);
        // Third slot listener, built like the others.
        holder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int  index = (int) view.getTag();
                CarShaft carShaft = (CarShaft) getItem(index);
                // Same installed rule as the third slot's display branch.
                if (carShaft.thirdTire.tireInfo != null && StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") == false && "0".equals(carShaft.thirdTire.tireInfo.wheelId + "") == false){
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId",carShaft.thirdTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId",carShaft.thirdTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });

        // 点击第4个轮胎跳转到轮胎详情
        holder.ll_forth_tire.setTag(position);
        // Fourth slot listener, built like the others.
        holder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int  index = (int) view.getTag();
                CarShaft carShaft = (CarShaft) getItem(index);
                // Same installed rule as the fourth slot's display branch.
                if (carShaft.forthTire.tireInfo != null && StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") == false && "0".equals(carShaft.forthTire.tireInfo.wheelId + "") == false){
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId",carShaft.forthTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId",carShaft.forthTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });
        // The same view, now with a holder in its tag, is handed back for reuse on later getView
        // calls.
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; its fields are filled only in getView's
     * inflate branch and read back from the view tag afterwards.
     */
    private static class ViewHolder{
        /**
         * Clickable slot containers whose background switches between the normal and uninstalled
         * drawables.
         */
        private View ll_first_tire;
        private View ll_second_tire;
        private View ll_third_tire;
        private View ll_forth_tire;
        /**
         * Axis halves, hidden or kept invisible in the two-tire and missing-outer-tire cases.
         */
        private View ll_axis_left;
        private View ll_axis_right;
        /**
         * Header texts, shown or hidden by both the first-shaft branch and the headFlag position
         * rules.
         */
        private TextView tv_car_number;
        private TextView tv_head_flag;

        /**
         * Header container, slot frames collapsed when a tire has no tireInfo, and the divider
         * under the row.
         */
        private View rl_head;
        private View fl_forth_tire,fl_third_tire,fl_second_tire,fl_first_tire;
        private View view_divider;
        /**
         * Whole tire row, hidden by the position rules or when a shaft has no tires at all.
         */
        private View ll_tire;
        /**
         * Spacer views shown only when some but not all slots are empty.
         */
        private View view_empty_left;
        private View view_empty_middle_left;
        private View view_empty_right;
        private View view_empty_middle_right;

        /**
         * First slot: location label, brand, three time and huawen pairs, containers for the brand
         * and first two reading rows, and the install status label.
         */
        private TextView tv_first_tire;
        private TextView tv_first_brand;
        private TextView tv_first_one_time;
        private TextView tv_first_one_huawen;
        private TextView tv_first_two_time;
        private TextView tv_first_two_huawen;
        private TextView tv_first_three_time;
        private TextView tv_first_three_huawen;
        private View ll_first_brand;
        private View ll_first_one_time_huawen;
        private View ll_first_two_time_huawen;
        private TextView tv_first_install_status;

        /**
         * Second slot fields, laid out like the first slot's.
         */
        private TextView tv_second_tire;
        private TextView tv_second_brand;
        private TextView tv_second_one_time;
        private TextView tv_second_one_huawen;
        private TextView tv_second_two_time;
        private TextView tv_second_two_huawen;
        private TextView tv_second_three_time;
        private TextView tv_second_three_huawen;
        private View ll_second_brand;
        private View ll_second_one_time_huawen;
        private View ll_second_two_time_huawen;
        private TextView tv_second_install_status;

        /**
         * Third slot fields, same layout.
         */
        private TextView tv_third_tire;
        private TextView tv_third_brand;
        private TextView tv_third_one_time;
        private TextView tv_third_one_huawen;
        private TextView tv_third_two_time;
        private TextView tv_third_two_huawen;
        private TextView tv_third_three_time;
        private TextView tv_third_three_huawen;
        private View ll_third_one_time_huawen;
        private View ll_third_two_time_huawen;
        private View ll_third_brand;
        private TextView tv_third_install_status;

        /**
         * Fourth slot fields, same layout.
         */
        private TextView tv_forth_tire;
        private TextView tv_forth_brand;
        private TextView tv_forth_one_time;
        private TextView tv_forth_one_huawen;
        private TextView tv_forth_two_time;
        private TextView tv_forth_two_huawen;
        private TextView tv_forth_three_time;
        private TextView tv_forth_three_huawen;
        private View ll_forth_one_time_huawen;
        private View ll_forth_two_time_huawen;
        private View ll_forth_brand;
        private TextView tv_forth_install_status;

        private View view_line;
        /**
         * Info line for the driver or brand, used only on two-tire head shafts.
         */
        private TextView tv_info;

    }
}
