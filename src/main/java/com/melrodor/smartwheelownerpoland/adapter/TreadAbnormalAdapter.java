/*
 * Renders one list row per vehicle axle (CarShaft), each with up to four tire slots showing a
 * location label, a brand and up to five tread-abnormality lines, plus an installed or uninstalled
 * look. setData swaps in the axle list together with a summary object whose driver and brand names
 * fill the info text on a two-tire head row, then triggers a redraw. setHeadFlag stores a mode
 * integer that getView combines with the row position to decide which rows show the vehicle
 * header, the tire strip and the divider. getView reuses a ViewHolder cached in the row's tag,
 * clears and refills every slot, and attaches click listeners that open ItemTireDetailActivity
 * with the slot's wheelId and projectId when that slot holds a nonzero wheelId. setHeadFlag does
 * not redraw on its own, so it takes effect on the next getView pass, for example the one that
 * setData's notifyDataSetChanged causes.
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
import com.melrodor.smartwheelownerpoland.model.TreadAbnormal;
import com.melrodor.smartwheelownerpoland.model.TreadAbnormalStaticModelSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 异常花纹列表adapter
 */
public class TreadAbnormalAdapter extends BaseAdapter {

    /**
     * Backing list of axles, one per row. It starts empty, so getCount returns 0 until setData
     * runs. setData stores the caller's list reference itself, so a null argument there would make
     * getCount throw.
     */
    private List<CarShaft> carShafts = new ArrayList<CarShaft>();
    private String TAG = "TirePressureDataAdapter";
    private Context context;
    private Resources res;
    private TreadAbnormalStaticModelSon treadAbnormalStaticModelSon;
    /**
     * Display mode set through setHeadFlag; defaults to 0. getView tests it against 0, 1, 2 and 3
     * to pick header text, plate visibility and which row positions collapse. Values outside those
     * fall into the same branches as 1.
     */
    private int headFlag;
    private int vehicleId;
    private int requestCode = 1;
    // 用来格式化日期格式
    SimpleDateFormat ymd = new SimpleDateFormat("yy-MM-dd");

    /**
     * The context is used to inflate rows, read string resources and start the detail activity
     * from a click.
     */
    public TreadAbnormalAdapter(Context context) {
        this.context = context;
        this.res = context.getResources();
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it show only after the
     * caller asks the list to redraw.
     */
    public List<CarShaft> getCarShafts() {
        return carShafts;
    }

    /**
     * Both arguments are kept by reference and notifyDataSetChanged redraws at once. The summary
     * object is dereferenced only for a first shaft (head or trailer flag) with tireCount 2, so it
     * may be null only when no such row is present.
     */
    public void setData(List<CarShaft> carShafts,
            TreadAbnormalStaticModelSon treadAbnormalStaticModelSon) {
        this.carShafts = carShafts;
        this.treadAbnormalStaticModelSon = treadAbnormalStaticModelSon;
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode. No redraw is requested here, so call it before setData or refresh
     * afterwards to see the change.
     */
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
        // The row index is used as the id, so ids are not stable across setData calls that reorder
        // or replace axles.
        return position;
    }

    /**
     * Caches the row's subviews so recycled rows skip findViewById. Each of the four slots (first,
     * second, third, forth) has a clickable container, a location label, a brand label, five
     * abnormality lines, an install-status label, an fl_ wrapper and the brand and abnormality
     * group containers. The four view_empty_ spacers are toggled together by how many slots carry
     * tire info.
     */
    private static class ViewHolder {
        private TextView tv_car_number;// 车牌号码
        private TextView tv_head_flag;// 车辆标签
        private View ll_tire;// 胎位信息
        private TextView tv_info;// 司机或品名
        private View ll_axis_left;// 轴左边两条虚线
        private View ll_axis_right;// 轴右边两条虚线
        private View ll_first_tire;// 第一个胎
        private TextView tv_first_tire;// 第一个胎位置
        private TextView tv_first_brand;// 第一个胎品牌
        private TextView tv_first_one_abnoraml;// 第一个异常信息1
        private TextView tv_first_two_abnoraml;// 第一个异常信息2
        private TextView tv_first_three_abnoraml;// 第一个异常信息3
        private TextView tv_first_four_abnoraml;// 第一个异常信息4
        private TextView tv_first_five_abnoraml;// 第一个异常信息5
        private View ll_second_tire;// 第二个胎
        private TextView tv_second_tire;// 第二个胎位置
        private TextView tv_second_brand;// 第二个胎品牌
        private TextView tv_second_one_abnoraml;// 第二个异常信息1
        private TextView tv_second_two_abnoraml;// 第二个异常信息2
        private TextView tv_second_three_abnoraml;// 第二个异常信息3
        private TextView tv_second_four_abnoraml;// 第二个异常信息4
        private TextView tv_second_five_abnoraml;// 第二个异常信息5
        private View ll_third_tire;// 第三个胎
        private TextView tv_third_tire;// 第三个胎位置
        private TextView tv_third_brand;// 第三个胎品牌
        private TextView tv_third_one_abnoraml;// 第三个异常信息1
        private TextView tv_third_two_abnoraml;// 第三个异常信息2
        private TextView tv_third_three_abnoraml;// 第三个异常信息3
        private TextView tv_third_four_abnoraml;// 第三个异常信息4
        private TextView tv_third_five_abnoraml;// 第三个异常信息5
        private View ll_forth_tire;// 第四个胎
        private TextView tv_forth_tire;// 第四个胎位置
        private TextView tv_forth_brand;// 第四个胎品牌
        private TextView tv_forth_one_abnoraml;// 第四个异常信息1
        private TextView tv_forth_two_abnoraml;// 第四个异常信息2
        private TextView tv_forth_three_abnoraml;// 第四个异常信息3
        private TextView tv_forth_four_abnoraml;// 第四个异常信息4
        private TextView tv_forth_five_abnoraml;// 第四个异常信息5
        private View view_line;// 分隔线
        private View rl_head;// 车辆信息布局
        private View fl_forth_tire;// 小布局第四个胎的布局view
        private View fl_third_tire;// 小布局第三个胎的布局view
        private View fl_second_tire;// 小布局第二个胎的布局view
        private View fl_first_tire;// 小布局第一个胎的布局view
        /**
         * Line drawn under the row; it is hidden together with the tire strip whenever a row
         * collapses.
         */
        private View view_divider;
        private TextView tv_first_install_status;// 安装状态
        private TextView tv_second_install_status;
        private TextView tv_third_install_status;
        private TextView tv_forth_install_status;
        private View view_empty_left;// 空占位
        private View view_empty_middle_left;// 空占位
        private View view_empty_middle_right;// 空占位
        private View view_empty_right;// 空占位
        private View ll_first_brand;// 品牌
        private View ll_first_one_abnormal;// 异常信息
        private View ll_first_three_abnormal;// 异常信息
        private View ll_second_brand;// 品牌
        private View ll_second_one_abnormal;// 异常信息
        private View ll_second_three_abnormal;// 异常信息
        private View ll_third_brand;// 品牌
        private View ll_third_one_abnormal;// 异常信息
        private View ll_third_three_abnormal;// 异常信息
        private View ll_forth_brand;// 品牌
        private View ll_forth_one_abnormal;// 异常信息
        private View ll_forth_three_abnormal;// 异常信息
    }

    /**
     * Builds or recycles one row and binds it in a fixed order: the header branch by shaft type
     * and tire count, location labels, the headFlag and position visibility rules, the abnormality
     * text for each slot, the installed or uninstalled look of each slot, the spacers and the
     * final empty-shaft collapse, and then the click listeners. Later steps overwrite visibilities
     * set by earlier ones, so moving a block changes what is shown.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        // Only a new row pays for inflation and for all the lookups below; a recycled row takes
        // the else branch and reads the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no root, and the ListView attaches it when getView returns
            // it.
            view = View.inflate(context, R.layout.adapter_tread_abnormal, null);
            holder.tv_car_number = (TextView) view
                    .findViewById(R.id.tv_car_number);
            holder.tv_head_flag = (TextView) view
                    .findViewById(R.id.tv_head_flag);
            holder.ll_tire = view.findViewById(R.id.ll_tire);
            holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
            holder.ll_axis_left = view.findViewById(R.id.ll_axis_left);
            holder.ll_axis_right = view.findViewById(R.id.ll_axis_right);
            holder.ll_first_tire = view.findViewById(R.id.ll_first_tire);
            holder.tv_first_tire = (TextView) view
                    .findViewById(R.id.tv_first_tire);
            holder.tv_first_brand = (TextView) view
                    .findViewById(R.id.tv_first_brand);
            holder.tv_first_one_abnoraml = (TextView) view
                    .findViewById(R.id.tv_first_one_abnoraml);
            holder.tv_first_two_abnoraml = (TextView) view
                    .findViewById(R.id.tv_first_two_abnoraml);
            holder.tv_first_three_abnoraml = (TextView) view
                    .findViewById(R.id.tv_first_three_abnoraml);
            holder.tv_first_four_abnoraml = (TextView) view
                    .findViewById(R.id.tv_first_four_abnoraml);
            holder.tv_first_five_abnoraml = (TextView) view
                    .findViewById(R.id.tv_first_five_abnoraml);
            holder.ll_second_tire = view.findViewById(R.id.ll_second_tire);
            holder.tv_second_tire = (TextView) view
                    .findViewById(R.id.tv_second_tire);
            holder.tv_second_brand = (TextView) view
                    .findViewById(R.id.tv_second_brand);
            holder.tv_second_one_abnoraml = (TextView) view
                    .findViewById(R.id.tv_second_one_abnoraml);
            holder.tv_second_two_abnoraml = (TextView) view
                    .findViewById(R.id.tv_second_two_abnoraml);
            holder.tv_second_three_abnoraml = (TextView) view
                    .findViewById(R.id.tv_second_three_abnoraml);
            holder.tv_second_four_abnoraml = (TextView) view
                    .findViewById(R.id.tv_second_four_abnoraml);
            holder.tv_second_five_abnoraml = (TextView) view
                    .findViewById(R.id.tv_second_five_abnoraml);
            holder.ll_third_tire = view.findViewById(R.id.ll_third_tire);
            holder.tv_third_tire = (TextView) view
                    .findViewById(R.id.tv_third_tire);
            holder.tv_third_brand = (TextView) view
                    .findViewById(R.id.tv_third_brand);
            holder.tv_third_one_abnoraml = (TextView) view
                    .findViewById(R.id.tv_third_one_abnoraml);
            holder.tv_third_two_abnoraml = (TextView) view
                    .findViewById(R.id.tv_third_two_abnoraml);
            holder.tv_third_three_abnoraml = (TextView) view
                    .findViewById(R.id.tv_third_three_abnoraml);
            holder.tv_third_four_abnoraml = (TextView) view
                    .findViewById(R.id.tv_third_four_abnoraml);
            holder.tv_third_five_abnoraml = (TextView) view
                    .findViewById(R.id.tv_third_five_abnoraml);
            holder.ll_forth_tire = view.findViewById(R.id.ll_forth_tire);
            holder.tv_forth_tire = (TextView) view
                    .findViewById(R.id.tv_forth_tire);
            holder.tv_forth_brand = (TextView) view
                    .findViewById(R.id.tv_forth_brand);
            holder.tv_forth_one_abnoraml = (TextView) view
                    .findViewById(R.id.tv_forth_one_abnoraml);
            holder.tv_forth_two_abnoraml = (TextView) view
                    .findViewById(R.id.tv_forth_two_abnoraml);
            holder.tv_forth_three_abnoraml = (TextView) view
                    .findViewById(R.id.tv_forth_three_abnoraml);
            holder.tv_forth_four_abnoraml = (TextView) view
                    .findViewById(R.id.tv_forth_four_abnoraml);
            holder.tv_forth_five_abnoraml = (TextView) view
                    .findViewById(R.id.tv_forth_five_abnoraml);
            holder.rl_head = view.findViewById(R.id.rl_head);
            holder.fl_forth_tire = view.findViewById(R.id.fl_forth_tire);
            holder.fl_third_tire = view.findViewById(R.id.fl_third_tire);
            holder.fl_second_tire = view.findViewById(R.id.fl_second_tire);
            holder.fl_first_tire = view.findViewById(R.id.fl_first_tire);
            holder.view_divider = view.findViewById(R.id.view_divider);// 分割线
            holder.tv_first_install_status = (TextView) view
                    .findViewById(R.id.tv_first_install_status);// 第一个胎安装状态
            holder.tv_second_install_status = (TextView) view
                    .findViewById(R.id.tv_second_install_status);// 第二个胎安装状态
            holder.tv_third_install_status = (TextView) view
                    .findViewById(R.id.tv_third_install_status);// 第三个胎安装状态
            holder.tv_forth_install_status = (TextView) view
                    .findViewById(R.id.tv_forth_install_status);// 第四个胎安装状态
            holder.view_empty_left = view.findViewById(R.id.view_empty_left);// 空占位
            holder.view_empty_middle_left = view
                    .findViewById(R.id.view_empty_middle_left);// 空占位
            holder.view_empty_right = view.findViewById(R.id.view_empty_right);// 空占位
            holder.view_empty_middle_right = view
                    .findViewById(R.id.view_empty_middle_right);// 空占位
            holder.ll_first_brand = view.findViewById(R.id.ll_first_brand);
            holder.ll_first_one_abnormal = view
                    .findViewById(R.id.ll_first_one_abnormal);
            holder.ll_first_three_abnormal = view
                    .findViewById(R.id.ll_first_three_abnormal);
            holder.ll_second_brand = view.findViewById(R.id.ll_second_brand);
            holder.ll_second_one_abnormal = view
                    .findViewById(R.id.ll_second_one_abnormal);
            holder.ll_second_three_abnormal = view
                    .findViewById(R.id.ll_second_three_abnormal);
            holder.ll_third_brand = view.findViewById(R.id.ll_third_brand);
            holder.ll_third_one_abnormal = view
                    .findViewById(R.id.ll_third_one_abnormal);
            holder.ll_third_three_abnormal = view
                    .findViewById(R.id.ll_third_three_abnormal);
            holder.ll_forth_brand = view.findViewById(R.id.ll_forth_brand);
            holder.ll_forth_one_abnormal = view
                    .findViewById(R.id.ll_forth_one_abnormal);
            holder.ll_forth_three_abnormal = view
                    .findViewById(R.id.ll_forth_three_abnormal);
            // Storing the holder in the tag is what the else branch below depends on; without it a
            // recycled row would give a null holder.
            view.setTag(holder);
        } else {
            // A recycled row keeps every text and visibility from the position it last showed.
            // Each view touched below therefore has to be set on every path, or stale values from
            // another axle leak into this one.
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The axle for this row; each of its four tire slots is dereferenced below without a null
        // check, so all four slot objects must be present.
        CarShaft carShaft = (CarShaft) getItem(position);
        // Hidden by default; only the two-tire first-shaft branch shows it again, which keeps
        // driver or brand text from appearing on recycled rows of other kinds.
        holder.tv_info.setVisibility(View.GONE);// 司机和品名隐藏
        // 车辆类型的标签
        if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {
            // This branch runs for the first shaft of a head or a trailer. In mode 0 the plate
            // starts hidden here; the two-tire branch below turns it back on.
            if (headFlag == 0) {
                holder.tv_car_number.setVisibility(View.GONE);
            }

            holder.tv_head_flag.setVisibility(View.VISIBLE);
            // 胎数量
            if (carShaft.tireCount == 2) {
                // A two-tire first shaft shows the plate and hides the axle dashes and both outer
                // slots with INVISIBLE, so only the middle two tires appear while the row keeps
                // its width.
                holder.tv_car_number.setVisibility(View.VISIBLE);
                holder.tv_car_number.setText(carShaft.carNumber);
                holder.tv_head_flag.setText(R.string.chetou);
                // 车头车厢车头的时候，不需要显示轴
                holder.ll_axis_left.setVisibility(View.INVISIBLE);
                holder.ll_axis_right.setVisibility(View.INVISIBLE);
                // 第一个和第四个胎也不需要显示
                holder.ll_first_tire.setVisibility(View.INVISIBLE);
                holder.ll_forth_tire.setVisibility(View.INVISIBLE);
                holder.tv_info.setVisibility(View.VISIBLE);
                // Picks the info text: with both names set it shows the driver string followed by
                // driverName and leaves out brandName; with brandName only it shows brandName;
                // with driverName only it shows driverName. With neither name set, no setText call
                // is made here.
                if (!StringUtil.isEmpty(treadAbnormalStaticModelSon.brandName)
                        && !StringUtil
                                .isEmpty(treadAbnormalStaticModelSon.driverName)) {
                    holder.tv_info
                            .setText(context.getString(R.string.driver)
                                    + treadAbnormalStaticModelSon.driverName);
                } else if (!StringUtil
                        .isEmpty(treadAbnormalStaticModelSon.brandName)) {
                    holder.tv_info
                            .setText(treadAbnormalStaticModelSon.brandName);
                } else if (!StringUtil
                        .isEmpty(treadAbnormalStaticModelSon.driverName)) {
                    holder.tv_info
                            .setText(treadAbnormalStaticModelSon.driverName);
                }

                // Overrides the label set a few lines above. Modes 0 and 1 keep the chetou string,
                // and any other mode switches to tuogua2.
                if (headFlag == 0 || headFlag == 1) {
                    holder.tv_head_flag.setText(R.string.chetou);
                } else {
                    holder.tv_head_flag.setText(R.string.tuogua2);
                }

            } else {
                // A first shaft with a tire count other than 2 always gets the tuogua2 label. The
                // plate text appears only in mode 3; in other modes it is cleared but its
                // visibility is left as set earlier, so in mode 0 it stays gone. The axle dashes
                // and outer slots are turned back on because a recycled two-tire row may have
                // hidden them.
                holder.tv_head_flag.setText(R.string.tuogua2);
                if (headFlag == 3) {
                    holder.tv_car_number.setVisibility(View.VISIBLE);
                    holder.tv_car_number.setText(carShaft.carNumber);
                } else {
                    holder.tv_car_number.setText("");
                }
                holder.ll_axis_left.setVisibility(View.VISIBLE);
                holder.ll_axis_right.setVisibility(View.VISIBLE);
                holder.ll_first_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setVisibility(View.VISIBLE);
                holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
            }

        } else {
            // Any shaft that is not a first shaft restores all four slots and the axle dashes and
            // hides both header labels, undoing state that a recycled first-shaft row may carry.
            holder.ll_axis_left.setVisibility(View.VISIBLE);
            holder.ll_axis_right.setVisibility(View.VISIBLE);
            holder.ll_first_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_car_number.setVisibility(View.GONE);
            holder.tv_head_flag.setVisibility(View.GONE);
        }

        // 胎信息
        holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
        holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
        holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
        holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);

        // 按headFlag和位置控制头部和胎位的显示
        if (headFlag == 2 || headFlag == 3) {
            // Modes 2 and 3 collapse rows 0, 1 and 2 entirely (header, tire strip and divider) and
            // show both for every row from position 3 on.
            if (position == 0 || position == 1 || position == 2) {
                holder.rl_head.setVisibility(View.GONE);
                holder.ll_tire.setVisibility(View.GONE);
                holder.view_divider.setVisibility(View.GONE);
            } else {
                holder.rl_head.setVisibility(View.VISIBLE);
                holder.ll_tire.setVisibility(View.VISIBLE);
                holder.view_divider.setVisibility(View.VISIBLE);
            }
        } else {
            // Mode 0 shows the header block and the tire strip on every row but hides the label
            // inside the header.
            if (headFlag == 0) {
                holder.tv_head_flag.setVisibility(View.GONE);
                holder.rl_head.setVisibility(View.VISIBLE);
                holder.ll_tire.setVisibility(View.VISIBLE);
                holder.view_divider.setVisibility(View.VISIBLE);
            } else {
                // Other modes, 1 included, collapse rows 3 to 5, show the full header with plate
                // and label on row 0, and show only the tire strip on the rest. For example, with
                // mode 1 and eight rows: row 0 is full, rows 1 and 2 show tires only, rows 3 to 5
                // are gone, and rows 6 and 7 show tires only.
                if (position == 3 || position == 4 || position == 5) {
                    holder.tv_head_flag.setVisibility(View.GONE);
                    holder.rl_head.setVisibility(View.GONE);
                    holder.ll_tire.setVisibility(View.GONE);
                    holder.view_divider.setVisibility(View.GONE);
                } else if (position == 0) {
                    holder.rl_head.setVisibility(View.VISIBLE);
                    holder.tv_car_number.setVisibility(View.VISIBLE);
                    holder.tv_head_flag.setVisibility(View.VISIBLE);

                    holder.ll_tire.setVisibility(View.VISIBLE);
                    holder.view_divider.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_car_number.setVisibility(View.GONE);
                    holder.rl_head.setVisibility(View.GONE);
                    holder.tv_head_flag.setVisibility(View.GONE);
                    holder.ll_tire.setVisibility(View.VISIBLE);
                    holder.view_divider.setVisibility(View.VISIBLE);
                }
            }

        }
        // All five lines are blanked before filling, so a slot with fewer abnormalities, or with
        // no tire info, shows empty lines rather than text left from a recycled row.
        holder.tv_first_one_abnoraml.setText("");
        holder.tv_first_two_abnoraml.setText("");
        holder.tv_first_three_abnoraml.setText("");
        holder.tv_first_four_abnoraml.setText("");
        holder.tv_first_five_abnoraml.setText("");
        // An empty wheelBrand shows the no_record string. When tireInfo is null, the brand label
        // is not written at all.
        if (carShaft.firstTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelBrand)) {
                holder.tv_first_brand.setText(R.string.no_record);
            } else {
                holder.tv_first_brand
                        .setText(carShaft.firstTire.tireInfo.wheelBrand);
            }
            // A null abnormality list leaves length at 0 and skips the loop. The loop walks the
            // whole list, but only indexes 0 to 4 map to lines, so for seven entries the first
            // five show and the last two are read and ignored. Each shown entry reads as name, a
            // colon and count; for example, a name X with count 3 gives X:3. An entry with an
            // empty name leaves its line blank, and the next entry keeps its own index rather than
            // moving up.
            int length = 0;
            if (carShaft.firstTire.tireInfo.treadAbnormals != null) {
                length = carShaft.firstTire.tireInfo.treadAbnormals.size();
            }
            for (int i = 0; i < length; i++) {
                TreadAbnormal treadAbnormal = carShaft.firstTire.tireInfo.treadAbnormals
                        .get(i);
                if (i == 0) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_first_one_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);// 严格按照服务器返回的数据显示
                    }
                } else if (i == 1) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_first_two_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 2) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_first_three_abnoraml
                                .setText(treadAbnormal.abnormalTypeName
                                        + ":" + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_first_three_abnoraml.setText("");
                    }
                } else if (i == 3) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_first_four_abnoraml
                                .setText(treadAbnormal.abnormalTypeName
                                        + ":" + treadAbnormal.abnormalCount);
                    }
                } else if (i == 4) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {

                        holder.tv_first_five_abnoraml
                        .setText(treadAbnormal.abnormalTypeName
                                + ":" + treadAbnormal.abnormalCount);
                    }
                }
            }
        }
        // The second slot repeats the first slot's steps: blank the five lines, write the brand or
        // no_record, then map the first five abnormalities to their lines.
        holder.tv_second_one_abnoraml.setText("");
        holder.tv_second_two_abnoraml.setText("");
        holder.tv_second_three_abnoraml.setText("");
        holder.tv_second_four_abnoraml.setText("");
        holder.tv_second_five_abnoraml.setText("");
        // Like the first slot, this slot writes its brand and abnormality lines only when tireInfo
        // is present.
        if (carShaft.secondTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelBrand)) {
                holder.tv_second_brand.setText(R.string.no_record);
            } else {
                holder.tv_second_brand
                        .setText(carShaft.secondTire.tireInfo.wheelBrand);
            }
            // length stays 0 when the abnormality list is null, so the loop is skipped and the
            // cleared lines remain blank.
            int length = 0;
            if (carShaft.secondTire.tireInfo.treadAbnormals != null) {
                length = carShaft.secondTire.tireInfo.treadAbnormals.size();
            }
            for (int i = 0; i < length; i++) {
                TreadAbnormal treadAbnormal = carShaft.secondTire.tireInfo.treadAbnormals
                        .get(i);
                if (i == 0) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_second_one_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_second_one_abnoraml.setText("");
                    }
                } else if (i == 1) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_second_two_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_second_two_abnoraml.setText("");
                    }
                } else if (i == 2) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_second_three_abnoraml
                                .setText(treadAbnormal.abnormalTypeName
                                        + ":" + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_second_three_abnoraml.setText("");
                    }
                } else if (i == 3) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_second_four_abnoraml
                                .setText(treadAbnormal.abnormalTypeName
                                        + ":" + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_second_four_abnoraml.setText("");
                    }
                } else if (i == 4) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_second_five_abnoraml
                        .setText(treadAbnormal.abnormalTypeName
                                + ":" + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_second_five_abnoraml.setText("");
                    }
                }
            }
        }

        // The third slot follows the same clear-then-fill steps as the slots above.
        holder.tv_third_one_abnoraml.setText("");
        holder.tv_third_two_abnoraml.setText("");
        holder.tv_third_three_abnoraml.setText("");
        holder.tv_third_four_abnoraml.setText("");
        holder.tv_third_five_abnoraml.setText("");
        if (carShaft.thirdTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelBrand)) {
                holder.tv_third_brand.setText(R.string.no_record);
            } else {
                holder.tv_third_brand
                        .setText(carShaft.thirdTire.tireInfo.wheelBrand);
            }
            // Entries after index 4 are read but match no branch, so at most five lines are shown.
            int length = 0;
            if (carShaft.thirdTire.tireInfo.treadAbnormals != null) {
                length = carShaft.thirdTire.tireInfo.treadAbnormals.size();
            }
            for (int i = 0; i < length; i++) {
                TreadAbnormal treadAbnormal = carShaft.thirdTire.tireInfo.treadAbnormals
                        .get(i);
                if (i == 0) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_third_one_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    } else {
                        holder.tv_third_one_abnoraml.setText("");
                    }
                } else if (i == 1) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_third_two_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 2) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_third_three_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 3) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_third_four_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 4) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_third_five_abnoraml
                        .setText(treadAbnormal.abnormalTypeName + ":"
                                + treadAbnormal.abnormalCount);
                    }
                }
            }
        }

        // The fourth slot follows the same clear-then-fill steps; its container's visibility was
        // chosen earlier by the header branch.
        holder.tv_forth_one_abnoraml.setText("");
        holder.tv_forth_two_abnoraml.setText("");
        holder.tv_forth_three_abnoraml.setText("");
        holder.tv_forth_four_abnoraml.setText("");
        holder.tv_forth_five_abnoraml.setText("");
        if (carShaft.forthTire.tireInfo != null) {
            if (StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelBrand)) {
                holder.tv_forth_brand.setText(R.string.no_record);
            } else {
                holder.tv_forth_brand
                        .setText(carShaft.forthTire.tireInfo.wheelBrand);
            }

            // A null list gives length 0, and only the first five entries with non-empty names
            // reach the screen.
            int length = 0;
            if (carShaft.forthTire.tireInfo.treadAbnormals != null) {
                length = carShaft.forthTire.tireInfo.treadAbnormals.size();
            }
            for (int i = 0; i < length; i++) {
                TreadAbnormal treadAbnormal = carShaft.forthTire.tireInfo.treadAbnormals
                        .get(i);
                if (i == 0) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_forth_one_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 1) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_forth_two_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 2) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_forth_three_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 3) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_forth_four_abnoraml
                                .setText(treadAbnormal.abnormalTypeName + ":"
                                        + treadAbnormal.abnormalCount);
                    }
                } else if (i == 4) {
                    if (!StringUtil.isEmpty(treadAbnormal.abnormalTypeName)) {
                        holder.tv_forth_five_abnoraml
                        .setText(treadAbnormal.abnormalTypeName + ":"
                                + treadAbnormal.abnormalCount);
                    }
                }
            }
        }

        // When neither outer slot carries tire info, the axle dashes are removed from layout with
        // GONE, overriding the VISIBLE or INVISIBLE set in the header branch.
        if (carShaft.firstTire.tireInfo == null
                && carShaft.forthTire.tireInfo == null) {
            holder.ll_axis_right.setVisibility(View.GONE);
            holder.ll_axis_left.setVisibility(View.GONE);
        }
        // A slot counts as mounted when tireInfo is present and wheelId, turned into a string, is
        // neither empty nor "0". A mounted slot shows brand and abnormality groups on the normal
        // background and hides the install-status text. With no tireInfo the whole wrapper is
        // GONE. With tireInfo but a wheelId of 0, the wrapper stays, the detail groups go
        // INVISIBLE so the slot keeps its size, the status text shows and the uninstall background
        // is used.
        if (carShaft.firstTire.tireInfo != null
                && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId + "")
                && !"0".equals(carShaft.firstTire.tireInfo.wheelId + "")) {
            holder.fl_first_tire.setVisibility(View.VISIBLE);
            holder.tv_first_install_status.setVisibility(View.GONE);
            holder.ll_first_brand.setVisibility(View.VISIBLE);
            holder.ll_first_one_abnormal.setVisibility(View.VISIBLE);
            holder.ll_first_three_abnormal.setVisibility(View.VISIBLE);
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else if (carShaft.firstTire.tireInfo == null) {
            holder.fl_first_tire.setVisibility(View.GONE);
        } else {
            holder.fl_first_tire.setVisibility(View.VISIBLE);
            holder.ll_first_brand.setVisibility(View.INVISIBLE);
            holder.ll_first_one_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_first_three_abnormal.setVisibility(View.INVISIBLE);
            holder.tv_first_install_status.setVisibility(View.VISIBLE);
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
        }
        // The second slot uses the same three-way mounted, absent or unmounted test as the first,
        // with the same visibility and background choices.
        if (carShaft.secondTire.tireInfo != null
                && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId
                        + "")
                && !"0".equals(carShaft.secondTire.tireInfo.wheelId + "")) {
            holder.fl_second_tire.setVisibility(View.VISIBLE);
            holder.tv_second_install_status.setVisibility(View.GONE);

            holder.ll_second_brand.setVisibility(View.VISIBLE);
            holder.ll_second_one_abnormal.setVisibility(View.VISIBLE);
            holder.ll_second_three_abnormal.setVisibility(View.VISIBLE);
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else if (carShaft.secondTire.tireInfo == null) {
            holder.fl_second_tire.setVisibility(View.GONE);
        } else {
            holder.fl_second_tire.setVisibility(View.VISIBLE);
            holder.tv_second_install_status.setVisibility(View.VISIBLE);
            holder.ll_second_brand.setVisibility(View.INVISIBLE);
            holder.ll_second_one_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_second_three_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
        }

        // The third slot uses the same mounted, absent or unmounted test and sets its groups,
        // status text and background the same way.
        if (carShaft.thirdTire.tireInfo != null
                && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId
                        + "")
                && !"0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
            holder.fl_third_tire.setVisibility(View.VISIBLE);
            holder.tv_third_install_status.setVisibility(View.GONE);
            holder.ll_third_brand.setVisibility(View.VISIBLE);
            holder.ll_third_one_abnormal.setVisibility(View.VISIBLE);
            holder.ll_third_three_abnormal.setVisibility(View.VISIBLE);
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else if (carShaft.thirdTire.tireInfo == null) {
            holder.fl_third_tire.setVisibility(View.GONE);
        } else {
            holder.fl_third_tire.setVisibility(View.VISIBLE);
            holder.tv_third_install_status.setVisibility(View.VISIBLE);
            holder.ll_third_brand.setVisibility(View.INVISIBLE);
            holder.ll_third_one_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_third_three_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
        }

        // The fourth slot uses the same test; the uninstall branch sets the background before the
        // visibilities, which leaves the result unchanged.
        if (carShaft.forthTire.tireInfo != null
                && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId
                        + "")
                && !"0".equals(carShaft.forthTire.tireInfo.wheelId + "")) {
            holder.fl_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_forth_install_status.setVisibility(View.GONE);
            holder.ll_forth_brand.setVisibility(View.VISIBLE);
            holder.ll_forth_one_abnormal.setVisibility(View.VISIBLE);
            holder.ll_forth_three_abnormal.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_normal_bg);
        } else if (carShaft.forthTire.tireInfo == null) {
            holder.fl_forth_tire.setVisibility(View.GONE);
        } else {
            holder.fl_forth_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_uninstall_bg);
            holder.tv_forth_install_status.setVisibility(View.VISIBLE);
            holder.ll_forth_brand.setVisibility(View.INVISIBLE);
            holder.ll_forth_one_abnormal.setVisibility(View.INVISIBLE);
            holder.ll_forth_three_abnormal.setVisibility(View.INVISIBLE);
        }

        // Spacers depend on how many slots carry tire info. With none, the tire strip, divider and
        // spacers all go. With all four, the spacers go. With some missing, all four spacers show
        // to fill space where absent wrappers were removed with GONE. For example, a two-tire
        // shaft whose outer slots have no tire info gets all four spacers.
        if (carShaft.firstTire.tireInfo == null
                && carShaft.secondTire.tireInfo == null
                && carShaft.thirdTire.tireInfo == null
                && carShaft.forthTire.tireInfo == null) {// 四个胎都没安装
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo != null
                && carShaft.secondTire.tireInfo != null
                && carShaft.thirdTire.tireInfo != null
                && carShaft.forthTire.tireInfo != null) {// 四个胎都安装了
            holder.view_empty_left.setVisibility(View.GONE);
            holder.view_empty_right.setVisibility(View.GONE);
            holder.view_empty_middle_left.setVisibility(View.GONE);
            holder.view_empty_middle_right.setVisibility(View.GONE);
        } else if (carShaft.firstTire.tireInfo == null
                || carShaft.secondTire.tireInfo == null
                || carShaft.thirdTire.tireInfo == null
                || carShaft.forthTire.tireInfo == null) {
            holder.view_empty_left.setVisibility(View.VISIBLE);
            holder.view_empty_right.setVisibility(View.VISIBLE);
            holder.view_empty_middle_left.setVisibility(View.VISIBLE);
            holder.view_empty_middle_right.setVisibility(View.VISIBLE);
        }

        // Runs after the headFlag and position rules, so a shaft with no tire info in any slot
        // ends with its tire strip and divider gone, whatever mode or row it is in.
        if (carShaft.firstTire.tireInfo == null
                && carShaft.secondTire.tireInfo == null
                && carShaft.thirdTire.tireInfo == null
                && carShaft.forthTire.tireInfo == null) {// 四个胎都没安装
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }

        // The row position is stored on the slot container. The listener reads it back when
        // clicked and fetches the axle from the current list, so the click uses whatever data sits
        // at that index at click time. Each bind replaces the previous listener, so a recycled row
        // never keeps a listener for an older position.
        holder.ll_first_tire.setTag(position);
        holder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem reads from carShafts as it is at click time; if setData has shrunk the
                // list since this bind and no redraw has happened yet, the index may no longer
                // exist.
                int pos = (Integer) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(pos);
                // The tap needs a present tireInfo and a wheelId other than 0, as a mounted slot does.
                if (carShaft.firstTire.tireInfo != null
                        && !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelId
                                + "")
                        && !"0".equals(carShaft.firstTire.tireInfo.wheelId + "")) {
                    // Both ids are passed as String extras, turned into strings by concatenating
                    // with an empty string, under the keys wheelId and projectId.
                    Intent intent = new Intent(context,
                            ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.firstTire.tireInfo.wheelId
                            + "");
                    intent.putExtra("projectId", carShaft.firstTire.tireInfo.projectId
                            + "");
                    context.startActivity(intent);
                }
            }
        });

        // The second slot gets the same tag-and-listener pairing; the click opens details only for
        // a present tireInfo with a wheelId other than 0.
        holder.ll_second_tire.setTag(position);
        holder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(pos);
                // The same mounted test as the bind step, re-evaluated at click time against the
                // current axle, so an unmounted slot ignores taps.
                if (carShaft.secondTire.tireInfo != null
                        && !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelId
                                + "")
                        && !"0".equals(carShaft.secondTire.tireInfo.wheelId + "")) {

                    // The second slot's wheelId and projectId go to the detail screen as strings
                    // under the same keys as the first slot.
                    Intent intent = new Intent(context,
                            ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.secondTire.tireInfo.wheelId
                            + "");
                    intent.putExtra("projectId", carShaft.secondTire.tireInfo.projectId
                            + "");
                    context.startActivity(intent);
                }
            }
        });

        // The third slot is wired the same way, reading its position from its own tag.
        holder.ll_third_tire.setTag(position);
        holder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(pos);
                // Taps on the third slot do nothing unless tireInfo is present and wheelId's
                // string form is neither empty nor "0".
                if (carShaft.thirdTire.tireInfo != null
                        && !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelId
                                + "")
                        && !"0".equals(carShaft.thirdTire.tireInfo.wheelId + "")) {
                    // Opens the same detail screen with the third slot's ids, converted to
                    // strings.
                    Intent intent = new Intent(context,
                            ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.thirdTire.tireInfo.wheelId
                            + "");
                    intent.putExtra("projectId", carShaft.thirdTire.tireInfo.projectId
                            + "");
                    context.startActivity(intent);
                }
            }
        });

        // The fourth slot is wired the same way. The click still fires when the container is
        // INVISIBLE only if it can receive touches, and INVISIBLE views do not.
        holder.ll_forth_tire.setTag(position);
        holder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                CarShaft carShaft = (CarShaft) getItem(pos);
                // The fourth slot's tap requires the same mounted state as the others before
                // anything starts.
                if (carShaft.forthTire.tireInfo != null
                        && !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelId
                                + "")
                        && !"0".equals(carShaft.forthTire.tireInfo.wheelId + "")) {
                    // The fourth slot's ids go to the detail screen under the same two keys.
                    Intent intent = new Intent(context,
                            ItemTireDetailActivity.class);
                    intent.putExtra("wheelId", carShaft.forthTire.tireInfo.wheelId
                            + "");
                    intent.putExtra("projectId", carShaft.forthTire.tireInfo.projectId
                            + "");
                    context.startActivity(intent);
                }
            }
        });
        // The same view object is returned whether it was newly inflated or recycled, now fully
        // rebound to this position.
        return view;
    }

}
