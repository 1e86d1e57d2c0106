/*
 * Binds a list of CarShaft axles to an AdapterView, one row per axle, each row showing up to four
 * tire slots (two left, two right) with location, brand, pattern depth and wear text. setData
 * swaps in the axle list and the ItemWearInfo used for header text, then asks the host view to
 * redraw. getView inflates or recycles a row and fills the four slots. It then decides which
 * header, axis, spacer and slot views show, based on the axle's flags, the adapter-wide headFlag
 * and the row position. Tapping a slot with an installed wheel opens ItemTireDetailActivity with
 * that wheel's ids.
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
import com.melrodor.smartwheelownerpoland.model.ItemWearInfo;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is rebuilt from carShafts, itemWearInfo and headFlag on each getView call, so rows
 * already on screen only reflect a change to these after the host view redraws.
 */
public class TireWearDataAdapter extends BaseAdapter {
    private Resources res;
    /**
     * Used to inflate rows, read string resources, feed UnitUtil, and start the detail activity
     * from the slot click listeners.
     */
    private Context context;
    private String TAG = "TirePressureDataAdapter";
    /**
     * Starts as an empty list so getCount returns 0 before any setData call. After setData it is
     * the caller's list itself, because only the reference is stored, so later changes the caller
     * makes to that list appear on the next redraw.
     */
    private List<CarShaft> carShafts = new ArrayList<CarShaft>();
    /**
     * Layout mode read by getView. The shown branches treat 0, 1, 2 and 3 specially. In the
     * row-visibility step, any value other than 0, 2 or 3 takes the same path as 1.
     */
    private int headFlag;
    /**
     * Supplies the brand and driver text for tv_info. It is read only when a first axle with
     * exactly two tires is drawn.
     */
    private ItemWearInfo itemWearInfo;
    private int requestCode = 1;

    public TireWearDataAdapter(Context context) {
        this.context = context;
        this.res = context.getResources();
    }

    public List<CarShaft> getCarShafts() {
        return carShafts;
    }

    /**
     * Stores both references and calls notifyDataSetChanged, which makes the host view call
     * getCount and getView again. carShafts must not be null, since getCount calls size() on it.
     */
    public void setData(List<CarShaft> carShafts, ItemWearInfo itemWearInfo) {

        this.carShafts = carShafts;
        this.itemWearInfo = itemWearInfo;
        this.notifyDataSetChanged();
    }

    private int vehicleId;

    /**
     * Only stores the mode and does not notify the host view, so rows already drawn keep their old
     * layout until setData or another redraw runs.
     */
    public void setHeadFlag(int headFlag) {
        this.headFlag = headFlag;
    }

    @Override
    public int getCount() {
        // Counts axles, not tires: one row per CarShaft.
        return carShafts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the axle at that index from the current list; position must be below getCount.
        return carShafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it follows position rather than axle identity and
        // changes meaning after setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row pays for inflation and the findViewById lookups. A recycled row brings
        // its ViewHolder in the tag set at the end of this branch.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_tire_wear_data, null);
            viewHolder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            viewHolder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);
            viewHolder.ll_tire = convertView.findViewById(R.id.ll_tire);
            viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.ll_axis_left = convertView.findViewById(R.id.ll_axis_left);//左侧轴
            viewHolder.ll_axis_right = convertView.findViewById(R.id.ll_axis_right);//右侧轴
            viewHolder.ll_first_tire = convertView.findViewById(R.id.ll_first_tire);//左侧第一个轮胎
            viewHolder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);//左侧第一个轮胎字样
            viewHolder.tv_first_brand = (TextView) convertView.findViewById(R.id.tv_first_brand);//左侧第一个轮胎品牌
            viewHolder.tv_first_huawen = (TextView) convertView.findViewById(R.id.tv_first_huawen);//左侧第一个轮胎花纹深度
            viewHolder.tv_first_mohao = (TextView) convertView.findViewById(R.id.tv_first_mohao);//左侧第一个轮胎磨耗
            viewHolder.tv_first_install_status = (TextView) convertView.findViewById(R.id.tv_first_install_status);//未安装
            viewHolder.ll_second_tire = convertView.findViewById(R.id.ll_second_tire);//左侧第二个轮胎
            viewHolder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);//左侧第二个轮胎字样
            viewHolder.tv_second_brand = (TextView) convertView.findViewById(R.id.tv_second_brand);//左侧第二个轮胎品牌
            viewHolder.tv_second_huawen = (TextView) convertView.findViewById(R.id.tv_second_huawen);//左侧第二个轮胎花纹深度
            viewHolder.tv_second_mohao = (TextView) convertView.findViewById(R.id.tv_second_mohao);//左侧第二个轮胎磨耗
            viewHolder.tv_second_install_status = (TextView) convertView.findViewById(R.id.tv_second_install_status);//未安装

            viewHolder.ll_third_tire = convertView.findViewById(R.id.ll_third_tire);//右侧第一个轮胎
            viewHolder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);//右侧第一个轮胎字样
            viewHolder.tv_third_brand = (TextView) convertView.findViewById(R.id.tv_third_brand);//右侧第一个轮胎品牌
            viewHolder.tv_third_huawen = (TextView) convertView.findViewById(R.id.tv_third_huawen);//右侧第一个轮胎花纹深度
            viewHolder.tv_third_mohao = (TextView) convertView.findViewById(R.id.tv_third_mohao);//右侧第一个轮胎磨耗
            viewHolder.tv_third_install_status = (TextView) convertView.findViewById(R.id.tv_third_install_status);//未安装

            viewHolder.ll_forth_tire = convertView.findViewById(R.id.ll_forth_tire);//右侧第二个轮胎
            viewHolder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);//右侧第二个轮胎字样
            viewHolder.tv_forth_brand = (TextView) convertView.findViewById(R.id.tv_forth_brand);//右侧第二个轮胎品牌
            viewHolder.tv_forth_huawen = (TextView) convertView.findViewById(R.id.tv_forth_huawen);//右侧第二个轮胎花纹深度
            viewHolder.tv_forth_mohao = (TextView) convertView.findViewById(R.id.tv_forth_mohao);//右侧第二个轮胎磨耗
            viewHolder.tv_forth_install_status = (TextView) convertView.findViewById(R.id.tv_forth_install_status);//未安装

            viewHolder.rl_head = convertView.findViewById(R.id.rl_head);
            viewHolder.fl_forth_tire = convertView.findViewById(R.id.fl_forth_tire);
            viewHolder.fl_third_tire = convertView.findViewById(R.id.fl_third_tire);
            viewHolder.fl_second_tire = convertView.findViewById(R.id.fl_second_tire);
            viewHolder.fl_first_tire = convertView.findViewById(R.id.fl_first_tire);

            viewHolder.view_divider = convertView.findViewById(R.id.view_divider);

            viewHolder.ll_first_brand = convertView.findViewById(R.id.ll_first_brand);//私家车第一个轮胎品牌
            viewHolder.ll_first_huawen = convertView.findViewById(R.id.ll_first_huawen);//私家车第一个轮胎花纹深度
            viewHolder.ll_first_mohao = convertView.findViewById(R.id.ll_first_mohao);//私家车第一个轮胎花纹磨耗
            viewHolder.ll_first_status = convertView.findViewById(R.id.ll_first_status);//私家车第一个轮胎状态

            viewHolder.ll_second_brand = convertView.findViewById(R.id.ll_second_brand);//私家车第二个轮胎品牌
            viewHolder.ll_second_huawen = convertView.findViewById(R.id.ll_second_huawen);//私家车第二个轮胎花纹深度
            viewHolder.ll_second_mohao = convertView.findViewById(R.id.ll_second_mohao);//私家车第二个轮胎花纹磨耗
            viewHolder.ll_second_status = convertView.findViewById(R.id.ll_second_status);//私家车第二个轮胎状态

            viewHolder.ll_third_brand = convertView.findViewById(R.id.ll_third_brand);//私家车第三个轮胎品牌
            viewHolder.ll_third_huawen = convertView.findViewById(R.id.ll_third_huawen);//私家车第三个轮胎花纹深度
            viewHolder.ll_third_mohao = convertView.findViewById(R.id.ll_third_mohao);//私家车第三个轮胎花纹磨耗
            viewHolder.ll_third_status = convertView.findViewById(R.id.ll_third_status);//私家车第三个轮胎状态

            viewHolder.ll_forth_brand = convertView.findViewById(R.id.ll_forth_brand);//私家车第四个轮胎品牌
            viewHolder.ll_forth_huawen = convertView.findViewById(R.id.ll_forth_huawen);//私家车第四个轮胎花纹深度
            viewHolder.ll_forth_mohao = convertView.findViewById(R.id.ll_forth_mohao);//私家车第四个轮胎花纹磨耗
            viewHolder.ll_forth_status = convertView.findViewById(R.id.ll_forth_status);//私家车第四个轮胎状态

            viewHolder.view_empty_left = convertView.findViewById(R.id.view_empty_left);//左侧最左的空位置
            viewHolder.view_empty_middle_left = convertView.findViewById(R.id.view_empty_middle_left);
            viewHolder.view_empty_right = convertView.findViewById(R.id.view_empty_right);//右侧最右侧空位置
            viewHolder.view_empty_middle_right = convertView.findViewById(R.id.view_empty_middle_right);
            // Storing the holder in the tag is what lets the else branch skip all lookups. That
            // cast only works because every row this adapter returns was created here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads the same list as carShafts, so position must be a valid index into the list
        // installed by the last setData.
        CarShaft carShaft = (CarShaft) getItem(position);//获取轴
        // Reset first because a recycled row may still show tv_info from an earlier two-tire first
        // axle; only that branch turns it back on.
        viewHolder.tv_info.setVisibility(View.GONE);
        // Either flag marks the axle as the first of its group and gives the row a visible head
        // flag. Other axles take the final else branch with no header text.
        if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {//如果是车头或者拖挂的第一轴
            viewHolder.tv_head_flag.setVisibility(View.VISIBLE);
            // With exactly two tires, the outer slots and both axis views become INVISIBLE so they
            // keep their space. The per-slot null checks below reset ll_first_tire and
            // ll_forth_tire to GONE or VISIBLE from their tireInfo, so only the axis views can
            // keep this state.
            if (carShaft.tireCount == 2) {//如果该轴只有两条轮胎
                viewHolder.tv_car_number.setVisibility(View.VISIBLE);
                viewHolder.tv_car_number.setText(carShaft.carNumber);
                viewHolder.tv_head_flag.setText(R.string.chetou);
                viewHolder.ll_axis_left.setVisibility(View.INVISIBLE);
                viewHolder.ll_axis_right.setVisibility(View.INVISIBLE);
                viewHolder.ll_first_tire.setVisibility(View.INVISIBLE);
                viewHolder.ll_forth_tire.setVisibility(View.INVISIBLE);
                viewHolder.tv_info.setVisibility(View.VISIBLE);
                // If brand and driver are both present, the driver label is shown with the
                // driver's name. If only one is present, that one is shown. With neither, the text
                // is cleared. itemWearInfo must be non-null whenever a two-tire first axle
                // is drawn.
                if (!StringUtil.isEmpty(itemWearInfo.brandName) && !StringUtil.isEmpty(itemWearInfo.driverName)) {
                    viewHolder.tv_info.setText(context.getString(R.string.driver) + itemWearInfo.driverName);
                } else if (!StringUtil.isEmpty(itemWearInfo.brandName)) {
                    viewHolder.tv_info.setText(itemWearInfo.brandName);
                } else if (!StringUtil.isEmpty(itemWearInfo.driverName)) {
                    viewHolder.tv_info.setText(itemWearInfo.driverName);
                } else {
                    viewHolder.tv_info.setText("");
                }
                // The label set just above is chosen again from headFlag: 0 or 1 keep chetou, and
                // any other value switches to tuogua2. For example, headFlag 2 on a two-tire first
                // axle ends up showing tuogua2.
                if (headFlag == 0 || headFlag == 1) {
                    viewHolder.tv_head_flag.setText(R.string.chetou);
                } else {
                    viewHolder.tv_head_flag.setText(R.string.tuogua2);
                }
            } else {//第一轴不是两条轮胎时
                // A first axle with other than two tires always gets the tuogua2 label. The car
                // number text is filled only when headFlag is 3 and blanked otherwise; its
                // visibility is not changed in this branch.
                viewHolder.tv_head_flag.setText(R.string.tuogua2);
                if (headFlag == 3) {
                    viewHolder.tv_car_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_car_number.setText(carShaft.carNumber);
                } else {
                    viewHolder.tv_car_number.setText("");
                }
                // Restores the outer slots and axis views that a two-tire layout may have hidden
                // on a recycled row.
                viewHolder.ll_first_tire.setVisibility(View.VISIBLE);
                viewHolder.ll_forth_tire.setVisibility(View.VISIBLE);
                viewHolder.ll_axis_left.setVisibility(View.VISIBLE);
                viewHolder.ll_axis_right.setVisibility(View.VISIBLE);
                // Sets the first slot's location label now; the shared label step below writes the
                // same value again for every axle.
                viewHolder.tv_first_tire.setText(carShaft.firstTire.tire_location);
            }
        } else {
            // An ordinary axle has no header text, so car number and head flag are GONE and the
            // full four-slot layout with both axis views is restored.
            viewHolder.tv_car_number.setVisibility(View.GONE);
            viewHolder.tv_head_flag.setVisibility(View.GONE);
            viewHolder.ll_axis_left.setVisibility(View.VISIBLE);
            viewHolder.ll_axis_right.setVisibility(View.VISIBLE);
            viewHolder.ll_first_tire.setVisibility(View.VISIBLE);
            viewHolder.ll_forth_tire.setVisibility(View.VISIBLE);
        }


        // Labels are written for all four slots, even ones hidden later, so a recycled row never
        // shows an earlier axle's locations. firstTire through forthTire must be non-null on every
        // axle; only their tireInfo may be null.
        viewHolder.tv_first_tire.setText(carShaft.firstTire.tire_location);//左侧第一个轮胎字样
        viewHolder.tv_second_tire.setText(carShaft.secondTire.tire_location);//左侧第二个轮胎字样
        viewHolder.tv_third_tire.setText(carShaft.thirdTire.tire_location);//右侧第一个轮胎字样
        viewHolder.tv_forth_tire.setText(carShaft.forthTire.tire_location);//右侧第二个轮胎字样

        // This check decides the final visibility of ll_first_tire, replacing whatever the header
        // branch set: GONE without tireInfo, VISIBLE with it. Text is cleared in the null case so
        // a recycled row cannot keep old values.
        if (carShaft.firstTire.tireInfo == null) {//如果左侧第一个轮胎没有数据
            viewHolder.ll_first_tire.setVisibility(View.GONE);
            viewHolder.tv_first_brand.setText("");//左侧第一个轮胎品牌
            viewHolder.tv_first_huawen.setText("");//左侧第一个轮胎花纹深度
            viewHolder.tv_first_mohao.setText("");//左侧第一个轮胎磨耗
        } else {
            viewHolder.ll_first_tire.setVisibility(View.VISIBLE);
            // Each text field falls back to an empty string whenever StringUtil.isEmpty reports
            // its source empty, rather than keeping the previous row's text.
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)) {
                viewHolder.tv_first_brand.setText("");//左侧第一个轮胎品牌
            } else {
                viewHolder.tv_first_brand.setText(carShaft.firstTire.tireInfo.wheelBrand);//左侧第一个轮胎品牌
            }
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelPatternDepthMin)) {
                viewHolder.tv_first_huawen.setText("");//左侧第一个轮胎花纹深度
            } else {
                // With MyApplication.isChinese set, the raw value is shown followed by the mm
                // string resource; for example a depth of "8" becomes "8" plus that string.
                // Otherwise UnitUtil supplies both the displayed number and its unit from the
                // context.
                if (MyApplication.isChinese) {
                    viewHolder.tv_first_huawen.setText(carShaft.firstTire.tireInfo.wheelPatternDepthMin + context.getString(R.string.mm));//左侧第一个轮胎花纹深度
                } else {
                    viewHolder.tv_first_huawen.setText(UnitUtil.getPatternDepthValue(carShaft.firstTire.tireInfo.wheelPatternDepthMin, context) + UnitUtil.getPatternDepthUnit(context));//左侧第一个轮胎花纹深度
                }
            }

            // Same two-way choice for the wear total: raw value plus the kmmm string resource, or
            // UnitUtil's abrasion value and unit.
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.mileageWearRateTotal)) {
                viewHolder.tv_first_mohao.setText("");//左侧第一个轮胎磨耗
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_first_mohao.setText(carShaft.firstTire.tireInfo.mileageWearRateTotal + context.getString(R.string.kmmm));//左侧第一个轮胎磨耗
                } else {
                    viewHolder.tv_first_mohao.setText(UnitUtil.getAbrasionValue(carShaft.firstTire.tireInfo.mileageWearRateTotal, context) + UnitUtil.getAbrasionUnit(context));//左侧第一个轮胎磨耗
                }
            }
        }
        // The second slot repeats the first slot's steps with its own views. A formatting change
        // to one slot has to be made to all four to keep them consistent.
        if (carShaft.secondTire.tireInfo == null) {//如果左侧第二个轮胎没有数据
            viewHolder.ll_second_tire.setVisibility(View.GONE);
            viewHolder.tv_second_brand.setText("");//左侧第二个轮胎品牌
            viewHolder.tv_second_huawen.setText("");//左侧第二个轮胎花纹深度
            viewHolder.tv_second_mohao.setText("");//左侧第二个轮胎磨耗

        } else {
            viewHolder.ll_second_tire.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)) {
                viewHolder.tv_second_brand.setText("");//左侧第二个轮胎品牌
            } else {
                viewHolder.tv_second_brand.setText(carShaft.secondTire.tireInfo.wheelBrand);//左侧第二个轮胎品牌
            }
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelPatternDepthMin)) {
                viewHolder.tv_second_huawen.setText("");//左侧第二个轮胎花纹深度
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_second_huawen.setText(carShaft.secondTire.tireInfo.wheelPatternDepthMin + context.getString(R.string.mm));//左侧第二个轮胎花纹深度
                } else {
                    viewHolder.tv_second_huawen.setText(UnitUtil.getPatternDepthValue(carShaft.secondTire.tireInfo.wheelPatternDepthMin, context) + UnitUtil.getPatternDepthUnit(context));//左侧第二个轮胎花纹深度
                }
            }
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.mileageWearRateTotal)) {
                viewHolder.tv_second_mohao.setText("");//左侧第二个轮胎磨耗
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_second_mohao.setText(carShaft.secondTire.tireInfo.mileageWearRateTotal + context.getString(R.string.kmmm));//左侧第二个轮胎磨耗
                } else {
                    viewHolder.tv_second_mohao.setText(UnitUtil.getAbrasionValue(carShaft.secondTire.tireInfo.mileageWearRateTotal, context) + UnitUtil.getAbrasionUnit(context));//左侧第二个轮胎磨耗
                }
            }
        }

        // Third slot, same steps: visibility from tireInfo, then brand, depth and wear, each
        // cleared when empty.
        if (carShaft.thirdTire.tireInfo == null) {//如果右侧第一个轮胎没有数据
            viewHolder.ll_third_tire.setVisibility(View.GONE);
            viewHolder.tv_third_brand.setText("");//右侧第一个轮胎品牌
            viewHolder.tv_third_huawen.setText("");//右侧第一个轮胎花纹深度
            viewHolder.tv_third_mohao.setText("");//右侧第一个轮胎磨耗

        } else {
            viewHolder.ll_third_tire.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)) {
                viewHolder.tv_third_brand.setText("");//右侧第一个轮胎品牌
            } else {
                viewHolder.tv_third_brand.setText(carShaft.thirdTire.tireInfo.wheelBrand);//右侧第一个轮胎品牌
            }
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelPatternDepthMin)) {
                viewHolder.tv_third_huawen.setText("");//右侧第一个轮胎花纹深度
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_third_huawen.setText(carShaft.thirdTire.tireInfo.wheelPatternDepthMin + context.getString(R.string.mm));//右侧第一个轮胎花纹深度
                } else {
                    viewHolder.tv_third_huawen.setText(UnitUtil.getPatternDepthValue(carShaft.thirdTire.tireInfo.wheelPatternDepthMin, context) + UnitUtil.getPatternDepthUnit(context));//右侧第一个轮胎花纹深度
                }
            }
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.mileageWearRateTotal)) {
                viewHolder.tv_third_mohao.setText("");//右侧第一个轮胎磨耗
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_third_mohao.setText(carShaft.thirdTire.tireInfo.mileageWearRateTotal + context.getString(R.string.kmmm));//右侧第一个轮胎磨耗
                } else {
                    viewHolder.tv_third_mohao.setText(UnitUtil.getAbrasionValue(carShaft.thirdTire.tireInfo.mileageWearRateTotal, context) + UnitUtil.getAbrasionUnit(context));//右侧第一个轮胎磨耗
                }
            }
        }
        // Fourth slot, same steps. Its visibility here is what the header branch's INVISIBLE or
        // VISIBLE setting finally becomes.
        if (carShaft.forthTire.tireInfo == null) {//如果右侧第二个轮胎没有数据
            viewHolder.ll_forth_tire.setVisibility(View.GONE);
            viewHolder.tv_forth_brand.setText("");//右侧第二个轮胎品牌
            viewHolder.tv_forth_huawen.setText("");//右侧第二个轮胎花纹深度
            viewHolder.tv_forth_mohao.setText("");//右侧第二个轮胎磨耗
        } else {
            viewHolder.ll_forth_tire.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)) {
                viewHolder.tv_forth_brand.setText("");//右侧第二个轮胎品牌
            } else {
                viewHolder.tv_forth_brand.setText(carShaft.forthTire.tireInfo.wheelBrand);//右侧第二个轮胎品牌
            }
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelPatternDepthMin)) {
                viewHolder.tv_forth_huawen.setText("");//右侧第二个轮胎花纹深度
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_forth_huawen.setText(carShaft.forthTire.tireInfo.wheelPatternDepthMin + context.getString(R.string.mm));//右侧第二个轮胎花纹深度
                } else {
                    viewHolder.tv_forth_huawen.setText(UnitUtil.getPatternDepthValue(carShaft.forthTire.tireInfo.wheelPatternDepthMin, context) + UnitUtil.getPatternDepthUnit(context));//右侧第二个轮胎花纹深度
                }
            }
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.mileageWearRateTotal)) {
                viewHolder.tv_forth_mohao.setText("");//右侧第二个轮胎磨耗
            } else {
                if (MyApplication.isChinese) {
                    viewHolder.tv_forth_mohao.setText(carShaft.forthTire.tireInfo.mileageWearRateTotal + context.getString(R.string.kmmm));//右侧第二个轮胎磨耗
                } else {
                    viewHolder.tv_forth_mohao.setText(UnitUtil.getAbrasionValue(carShaft.forthTire.tireInfo.mileageWearRateTotal, context) + UnitUtil.getAbrasionUnit(context));//右侧第二个轮胎磨耗
                }
            }
        }
        // Row-level visibility now depends on headFlag and position and overrides the header work
        // above. With headFlag 2 or 3, rows 0 to 2 collapse fully (header, tire area and divider
        // GONE) and every later row shows them. For example, position 2 is hidden and position 3
        // is shown.
        if (headFlag == 2 || headFlag == 3) {
            if (position == 0 || position == 1 || position == 2) {
                viewHolder.rl_head.setVisibility(View.GONE);
                viewHolder.ll_tire.setVisibility(View.GONE);
                viewHolder.view_divider.setVisibility(View.GONE);
            } else {
                viewHolder.rl_head.setVisibility(View.VISIBLE);
                viewHolder.ll_tire.setVisibility(View.VISIBLE);
                viewHolder.view_divider.setVisibility(View.VISIBLE);
            }
        } else if (headFlag == 0) {
            viewHolder.tv_head_flag.setVisibility(View.GONE);
            viewHolder.rl_head.setVisibility(View.VISIBLE);
            viewHolder.ll_tire.setVisibility(View.VISIBLE);
            viewHolder.view_divider.setVisibility(View.VISIBLE);
        } else {
            if (position == 3 || position == 4 || position==5) {
                viewHolder.tv_head_flag.setVisibility(View.GONE);
                viewHolder.rl_head.setVisibility(View.GONE);
                viewHolder.ll_tire.setVisibility(View.GONE);
                viewHolder.view_divider.setVisibility(View.GONE);
            } else {
                if (position == 0) {
                    viewHolder.rl_head.setVisibility(View.VISIBLE);
                    viewHolder.tv_car_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_head_flag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_car_number.setVisibility(View.GONE);
                    viewHolder.rl_head.setVisibility(View.GONE);
                    viewHolder.tv_head_flag.setVisibility(View.GONE);
                }
                viewHolder.ll_tire.setVisibility(View.VISIBLE);
                viewHolder.view_divider.setVisibility(View.VISIBLE);
            }
        }

        // When both outer slots lack data, the axis views are removed. This overrides the VISIBLE
        // or INVISIBLE state the header branch gave them.
        if (carShaft.firstTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            viewHolder.ll_axis_right.setVisibility(View.GONE);
            viewHolder.ll_axis_left.setVisibility(View.GONE);
        }


        // A slot counts as installed only when tireInfo exists and wheelId, turned into a string,
        // is neither empty nor "0". Installed slots show all four detail groups, hide the
        // install-status text and use the normal background. A wheelId of 0 gives "0" and takes
        // the else branch.
        if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") && !("0".equals(carShaft.firstTire.tireInfo.wheelId + ""))) {
            viewHolder.fl_first_tire.setVisibility(View.VISIBLE);
            viewHolder.tv_first_install_status.setVisibility(View.GONE);

            viewHolder.ll_first_brand.setVisibility(View.VISIBLE);
            viewHolder.ll_first_huawen.setVisibility(View.VISIBLE);
            viewHolder.ll_first_mohao.setVisibility(View.VISIBLE);
            viewHolder.ll_first_status.setVisibility(View.VISIBLE);

            viewHolder.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            // Without tireInfo the whole frame goes. With tireInfo but no usable wheelId the frame
            // stays, and the detail groups turn INVISIBLE so the slot keeps its size. The status
            // text and the uninstall background then mark the slot.
            if (carShaft.firstTire.tireInfo == null) {
                viewHolder.fl_first_tire.setVisibility(View.GONE);
            } else {
                viewHolder.fl_first_tire.setVisibility(View.VISIBLE);

                viewHolder.ll_first_brand.setVisibility(View.INVISIBLE);
                viewHolder.ll_first_huawen.setVisibility(View.INVISIBLE);
                viewHolder.ll_first_mohao.setVisibility(View.INVISIBLE);
                viewHolder.ll_first_status.setVisibility(View.INVISIBLE);

                viewHolder.tv_first_install_status.setVisibility(View.VISIBLE);
                viewHolder.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }

        // Second slot: same installed test, so the styling here always agrees with whether its
        // click listener will open the detail screen.
        if (carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") && !("0".equals(carShaft.secondTire.tireInfo.wheelId + ""))) {
            viewHolder.fl_second_tire.setVisibility(View.VISIBLE);
            viewHolder.tv_second_install_status.setVisibility(View.GONE);

            viewHolder.ll_second_brand.setVisibility(View.VISIBLE);
            viewHolder.ll_second_huawen.setVisibility(View.VISIBLE);
            viewHolder.ll_second_mohao.setVisibility(View.VISIBLE);
            viewHolder.ll_second_status.setVisibility(View.VISIBLE);
            viewHolder.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            if (carShaft.secondTire.tireInfo == null) {
                viewHolder.fl_second_tire.setVisibility(View.GONE);
            } else {
                viewHolder.fl_second_tire.setVisibility(View.VISIBLE);
                viewHolder.tv_second_install_status.setVisibility(View.VISIBLE);

                viewHolder.ll_second_brand.setVisibility(View.INVISIBLE);
                viewHolder.ll_second_huawen.setVisibility(View.INVISIBLE);
                viewHolder.ll_second_mohao.setVisibility(View.INVISIBLE);
                viewHolder.ll_second_status.setVisibility(View.INVISIBLE);
                viewHolder.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }

        // Third slot: same installed test and normal or uninstall styling.
        if (carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") && !("0".equals(carShaft.thirdTire.tireInfo.wheelId + ""))) {
            viewHolder.fl_third_tire.setVisibility(View.VISIBLE);
            viewHolder.tv_third_install_status.setVisibility(View.GONE);

            viewHolder.ll_third_brand.setVisibility(View.VISIBLE);
            viewHolder.ll_third_huawen.setVisibility(View.VISIBLE);
            viewHolder.ll_third_mohao.setVisibility(View.VISIBLE);
            viewHolder.ll_third_status.setVisibility(View.VISIBLE);
            viewHolder.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            if (carShaft.thirdTire.tireInfo == null) {
                viewHolder.fl_third_tire.setVisibility(View.GONE);
            } else {
                viewHolder.fl_third_tire.setVisibility(View.VISIBLE);
                viewHolder.tv_third_install_status.setVisibility(View.VISIBLE);

                viewHolder.ll_third_brand.setVisibility(View.INVISIBLE);
                viewHolder.ll_third_huawen.setVisibility(View.INVISIBLE);
                viewHolder.ll_third_mohao.setVisibility(View.INVISIBLE);
                viewHolder.ll_third_status.setVisibility(View.INVISIBLE);
                viewHolder.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            }
        }

        // Fourth slot: same installed test; it sets the uninstall background before showing the
        // status text, which gives the same end state as the other slots.
        if (carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") && !("0".equals(carShaft.forthTire.tireInfo.wheelId + ""))) {
            viewHolder.fl_forth_tire.setVisibility(View.VISIBLE);
            viewHolder.tv_forth_install_status.setVisibility(View.GONE);

            viewHolder.ll_forth_brand.setVisibility(View.VISIBLE);
            viewHolder.ll_forth_huawen.setVisibility(View.VISIBLE);
            viewHolder.ll_forth_mohao.setVisibility(View.VISIBLE);
            viewHolder.ll_forth_status.setVisibility(View.VISIBLE);

            viewHolder.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else {
            if (carShaft.forthTire.tireInfo == null) {
                viewHolder.fl_forth_tire.setVisibility(View.GONE);
            } else {
                viewHolder.fl_forth_tire.setVisibility(View.VISIBLE);
                viewHolder.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
                viewHolder.tv_forth_install_status.setVisibility(View.VISIBLE);

                viewHolder.ll_forth_brand.setVisibility(View.INVISIBLE);
                viewHolder.ll_forth_huawen.setVisibility(View.INVISIBLE);
                viewHolder.ll_forth_mohao.setVisibility(View.INVISIBLE);
                viewHolder.ll_forth_status.setVisibility(View.INVISIBLE);
            }
        }
        // Spacers fill gaps only in a partly filled axle. With all four slots empty, the tire
        // area, divider and spacers are hidden; with all four filled, the spacers are hidden. Any
        // mix shows all four spacers, for example an axle with tireInfo only on the second and
        // third slots.
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            viewHolder.ll_tire.setVisibility(View.GONE);
            viewHolder.view_divider.setVisibility(View.GONE);
            viewHolder.view_empty_left.setVisibility(View.GONE);
            viewHolder.view_empty_right.setVisibility(View.GONE);
            viewHolder.view_empty_middle_left.setVisibility(View.GONE);
            viewHolder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo != null && carShaft.secondTire.tireInfo != null && carShaft.thirdTire.tireInfo != null && carShaft.forthTire.tireInfo != null) {
            viewHolder.view_empty_left.setVisibility(View.GONE);
            viewHolder.view_empty_right.setVisibility(View.GONE);
            viewHolder.view_empty_middle_left.setVisibility(View.GONE);
            viewHolder.view_empty_middle_right.setVisibility(View.GONE);
        } else {
            viewHolder.view_empty_left.setVisibility(View.VISIBLE);
            viewHolder.view_empty_right.setVisibility(View.VISIBLE);
            viewHolder.view_empty_middle_left.setVisibility(View.VISIBLE);
            viewHolder.view_empty_middle_right.setVisibility(View.VISIBLE);
        }

        // An axle with no tireInfo in any slot ends with the tire area and divider GONE, whatever
        // the headFlag step chose for its position.
        if (carShaft.firstTire.tireInfo == null && carShaft.secondTire.tireInfo == null && carShaft.thirdTire.tireInfo == null && carShaft.forthTire.tireInfo == null) {
            viewHolder.ll_tire.setVisibility(View.GONE);
            viewHolder.view_divider.setVisibility(View.GONE);
        }
        // The row index goes into the tag so the handler can find its axle. The listener and tag
        // are replaced on every bind, so a recycled row never opens the axle it showed before.
        viewHolder.ll_first_tire.setTag(position);
        viewHolder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the index at click time and fetches the axle again, so the click uses the
                // list that setData last installed.
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);//获取轴
                // The detail screen opens only when the slot has tireInfo and a wheelId neither empty nor "0".
                // Both ids are passed as strings under "wheelId" and "projectId".
                if (carShaft.firstTire.tireInfo != null && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "") && !"0".equals(carShaft.firstTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.firstTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId", carShaft.firstTire.tireInfo.projectId + "");
                    context.startActivity(intent);

                }
            }
        });
        // Second slot listener: same tag-based lookup and the same installed test as its styling
        // above.
        viewHolder.ll_second_tire.setTag(position);
        viewHolder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);//获取轴
                if (carShaft.secondTire.tireInfo != null && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId + "") && !"0".equals(carShaft.secondTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.secondTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId", carShaft.secondTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });
        // Third slot listener, built the same way, reading its own tag.
        viewHolder.ll_third_tire.setTag(position);
        viewHolder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);//获取轴
                if (carShaft.thirdTire.tireInfo != null && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId + "") && !"0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.thirdTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId", carShaft.thirdTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });
        // Fourth slot listener, built the same way. Taps on an uninstalled or empty slot do
        // nothing.
        viewHolder.ll_forth_tire.setTag(position);
        viewHolder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(position);//获取轴
                if (carShaft.forthTire.tireInfo != null && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId + "") && !"0".equals(carShaft.forthTire.tireInfo.wheelId + "")) {
                    Intent intent = new Intent(context, ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.forthTire.tireInfo.wheelId + "");
                    intent.putExtra("projectId", carShaft.forthTire.tireInfo.projectId + "");
                    context.startActivity(intent);
                }
            }
        });


        // Returned whether it was just inflated or recycled; its tag still holds the holder for
        // the next reuse.
        return convertView;
    }

    /**
     * Caches each child view found once per inflated row so recycled rows skip findViewById. As a
     * static nested class it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        /**
         * Visibility is set by the header branch and, for headFlag values other than 0, 2 and 3,
         * again by the row-visibility step.
         */
        private TextView tv_car_number;
        private TextView tv_head_flag;
        /**
         * The whole tire area of the row, collapsed by the headFlag step for some positions and by
         * the empty-axle check.
         */
        private View ll_tire;
        /**
         * Shown only for a two-tire first axle, with text taken from itemWearInfo.
         */
        private TextView tv_info;
        private View ll_axis_left;//左侧轴
        private View ll_axis_right;//右侧轴
        private View ll_first_tire;//左侧第一个轮胎
        private TextView tv_first_tire;//左侧第一个轮胎字样
        private TextView tv_first_brand;//左侧第一个轮胎品牌
        private TextView tv_first_huawen;//左侧第一个轮胎花纹深度
        private TextView tv_first_mohao;//左侧第一个轮胎磨耗
        private TextView tv_first_install_status;//左侧第一个轮胎未安装
        private View ll_second_tire;//左侧第二个轮胎
        private TextView tv_second_tire;//左侧第二个轮胎字样
        private TextView tv_second_brand;//左侧第二个轮胎品牌
        private TextView tv_second_huawen;//左侧第二个轮胎花纹深度
        private TextView tv_second_mohao;//左侧第二个轮胎磨耗
        private TextView tv_second_install_status;//左侧第二个轮胎未安装
        private View ll_third_tire;//右侧第一个轮胎
        private TextView tv_third_tire;//右侧第一个轮胎字样
        private TextView tv_third_brand;//右侧第一个轮胎品牌
        private TextView tv_third_huawen;//右侧第一个轮胎花纹深度
        private TextView tv_third_mohao;//右侧第一个轮胎磨耗
        private TextView tv_third_install_status;//右侧第一个轮胎未安装
        private View ll_forth_tire;//右侧第二个轮胎
        private TextView tv_forth_tire;//右侧第二个轮胎字样
        private TextView tv_forth_brand;//右侧第二个轮胎品牌
        private TextView tv_forth_huawen;//右侧第二个轮胎花纹深度
        private TextView tv_forth_mohao;//右侧第二个轮胎磨耗
        private TextView tv_forth_install_status;//右侧第二个轮胎未安装
        /**
         * Header row holding car number and head flag; only the headFlag step sets its visibility.
         */
        private View rl_head;
        /**
         * Frame around the fourth slot. It is GONE only when that slot has no tireInfo, and
         * visible for both installed and uninstalled wheels.
         */
        private View fl_forth_tire;
        /**
         * Frame around the third slot, with the same rule as the fourth.
         */
        private View fl_third_tire;
        /**
         * Frame around the second slot, with the same rule.
         */
        private View fl_second_tire;
        /**
         * Frame around the first slot, with the same rule.
         */
        private View fl_first_tire;
        private View view_empty_left;//左侧最左的空位置
        private View view_empty_right;//右侧最右的空位置
        /**
         * Shown together with the other three spacers whenever an axle mixes filled and empty
         * slots.
         */
        private View view_empty_middle_left;
        /**
         * Same rule as its left counterpart; all four spacers always change together.
         */
        private View view_empty_middle_right;
        private View view_line;
        /**
         * Follows ll_tire: hidden and shown alongside the tire area in both the headFlag step and
         * the empty-axle check.
         */
        private View view_divider;

        /**
         * These four groups turn INVISIBLE rather than GONE for an uninstalled wheel, so the slot
         * keeps its height next to installed ones.
         */
        private View ll_first_brand;//私家车第一个轮胎品牌
        private View ll_first_huawen;//私家车第一个轮胎花纹深度
        private View ll_first_mohao;//私家车第一个轮胎花纹磨耗
        private View ll_first_status;//私家车第一个轮胎状态

        /**
         * Same installed or uninstalled switch as the first slot's groups.
         */
        private View ll_second_brand;//私家车第二个轮胎品牌
        private View ll_second_huawen;//私家车第二个轮胎花纹深度
        private View ll_second_mohao;//私家车第二个轮胎花纹磨耗
        private View ll_second_status;//私家车第二个轮胎状态

        /**
         * Same switch for the third slot's groups.
         */
        private View ll_third_brand;//私家车第三个轮胎品牌
        private View ll_third_huawen;//私家车第三个轮胎花纹深度
        private View ll_third_mohao;//私家车第三个轮胎花纹磨耗
        private View ll_third_status;//私家车第三个轮胎状态

        /**
         * Same switch for the fourth slot's groups.
         */
        private View ll_forth_brand;//私家车第四个轮胎品牌
        private View ll_forth_huawen;//私家车第四个轮胎花纹深度
        private View ll_forth_mohao;//私家车第四个轮胎花纹磨耗
        private View ll_forth_status;//私家车第四个轮胎状态
    }
}
