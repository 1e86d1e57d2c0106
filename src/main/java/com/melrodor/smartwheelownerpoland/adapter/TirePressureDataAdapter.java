/*
 * Binds a list of CarShaft rows to a list view, one row per axle, each row holding up to four tire
 * cells that show location, temperature, pressure and warning status. getView reuses inflated rows
 * through a ViewHolder kept in the view tag, and it sets visibility and background on every
 * branch, so a recycled row carries nothing over from the axle it showed before. Whether a row's
 * header and tire block appear depends on the shaft's own flags, on headFlag from setHeadFlag and
 * on the row position. Rows arrive through setData. getTireData fetches tire info for vehicleId
 * asynchronously, passes it to the owning TireInfoActivity and then asks the list to redraw.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireInfoActivity;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.TireInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.TireInfoParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎压数据
 **/
public class TirePressureDataAdapter extends BaseAdapter {

    /**
     * Rows shown, one per axle. It starts as an empty list, so getCount returns 0 and the list
     * draws nothing until setData is called.
     */
    private List<CarShaft> carShafts = new ArrayList<>();
    private String TAG = "TirePressureDataAdapter";
    private Context context;

    /**
     * Picks the rule used by the last visibility block in getView. 2 and 3 collapse positions 0 to
     * 2. 0 shows every row without the head-flag label. Any other value collapses positions 3 to 5
     * and shows the header only at position 0. The default is 2.
     */
    private int headFlag = 2;
    private Resources res;
    /**
     * The same object as context, cast once so getTireData can hand results back to the screen.
     */
    private TireInfoActivity tireInfoActivity;
    /**
     * Sent with every getTireData request to choose which vehicle's tires are fetched.
     */
    private int vehicleId;

    /**
     * Casts the context to TireInfoActivity, so passing any other Context throws
     * ClassCastException at construction time.
     */
    public TirePressureDataAdapter(Context context, int vehicleId) {
        this.vehicleId = vehicleId;
        this.context = context;
        this.tireInfoActivity = (TireInfoActivity) context;
        res = context.getResources();
    }

    public List<CarShaft> getCarShafts() {
        return carShafts;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up on the next redraw. notifyDataSetChanged makes the list call getView
     * again for the visible rows. Passing null would make getCount throw.
     */
    public void setData(List<CarShaft> carShafts) {
        this.carShafts = carShafts;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new flag only shows once the list redraws, for
     * example after setData.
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

    /**
     * The id is the position itself, so an id refers to a different axle after setData replaces
     * the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or refreshes one axle row in a fixed order: header texts, the value texts of the four
     * cells, backgrounds and visibility by sensor binding, alarm backgrounds, sensor frames,
     * position rules from headFlag, and finally collapsing axles that have no sensors. Each later
     * step may overwrite visibility set by an earlier one, so reordering the steps changes what
     * appears.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view;

        if (convertView == null) {
            holder = new ViewHolder();

            // Runs only when the list has no recycled row to offer. All later lookups go through
            // the holder rather than findViewById.
            view = View.inflate(context, R.layout.adapter_location_tire_pressure_data, null);
            holder.tv_car_number = view.findViewById(R.id.tv_car_number);
            holder.tv_last_time = view.findViewById(R.id.tv_last_time);
            holder.tv_head_flag = view.findViewById(R.id.tv_head_flag);
            holder.ll_tire = view.findViewById(R.id.ll_tire);
            // first tire
            holder.ll_first_tire = view.findViewById(R.id.ll_first_tire);
            holder.tv_first_tire = view.findViewById(R.id.tv_first_tire);   //轮胎位置
            holder.tv_first_tire_temperature = view.findViewById(R.id.tv_first_tire_temperature);
            holder.tv_first_tire_pressure = view.findViewById(R.id.tv_first_tire_pressure);
            holder.tv_first_tire_status = view.findViewById(R.id.tv_first_status);

            holder.tv_first_tire_temperature_title = view.findViewById(R.id.tv_first_tire_temperature_title);
            holder.tv_first_tire_pressure_title = view.findViewById(R.id.tv_first_tire_pressure_title);
            holder.tv_first_tire_status_title = view.findViewById(R.id.tv_first_status_title);

            holder.tv_first_install_status = view.findViewById(R.id.tv_first_install_status);   //未安装
            // second tire
            holder.ll_second_tire = view.findViewById(R.id.ll_second_tire);
            holder.tv_second_tire = view.findViewById(R.id.tv_second_tire);
            holder.tv_second_tire_temperature = view.findViewById(R.id.tv_second_tire_temperature);
            holder.tv_second_tire_pressure = view.findViewById(R.id.tv_second_tire_pressure);
            holder.tv_second_tire_status = view.findViewById(R.id.tv_second_status);

            holder.tv_second_tire_temperature_title = view.findViewById(R.id.tv_second_tire_temperature_title);
            holder.tv_second_tire_pressure_title = view.findViewById(R.id.tv_second_tire_pressure_title);
            holder.tv_second_tire_status_title = view.findViewById(R.id.tv_second_status_title);

            holder.tv_second_install_status = view.findViewById(R.id.tv_second_install_status);
            // third tire
            holder.ll_third_tire = view.findViewById(R.id.ll_third_tire);
            holder.tv_third_tire = view.findViewById(R.id.tv_third_tire);
            holder.tv_third_tire_temperature = view.findViewById(R.id.tv_third_tire_temperature);
            holder.tv_third_tire_pressure = view.findViewById(R.id.tv_third_tire_pressure);
            holder.tv_third_tire_status = view.findViewById(R.id.tv_third_status);

            holder.tv_third_tire_temperature_title = view.findViewById(R.id.tv_third_tire_temperature_title);
            holder.tv_third_tire_pressure_title = view.findViewById(R.id.tv_third_tire_pressure_title);
            holder.tv_third_tire_status_title = view.findViewById(R.id.tv_third_status_title);

            holder.tv_third_install_status = view.findViewById(R.id.tv_third_install_status);
            // forth tire
            holder.ll_forth_tire = view.findViewById(R.id.ll_forth_tire);
            holder.tv_forth_tire = view.findViewById(R.id.tv_forth_tire);
            holder.tv_forth_tire_temperature = view.findViewById(R.id.tv_forth_tire_temperature);
            holder.tv_forth_tire_pressure = view.findViewById(R.id.tv_forth_tire_pressure);
            holder.tv_forth_tire_status = view.findViewById(R.id.tv_forth_status);

            holder.tv_forth_tire_temperature_title = view.findViewById(R.id.tv_forth_tire_temperature_title);
            holder.tv_forth_tire_pressure_title = view.findViewById(R.id.tv_forth_tire_pressure_title);
            holder.tv_forth_tire_status_title = view.findViewById(R.id.tv_forth_status_title);

            holder.tv_forth_install_status = view.findViewById(R.id.tv_forth_install_status);

            holder.rl_head = view.findViewById(R.id.rl_head);

            holder.fl_forth_tire = view.findViewById(R.id.fl_forth_tire);
            holder.fl_third_tire = view.findViewById(R.id.fl_third_tire);
            holder.fl_second_tire = view.findViewById(R.id.fl_second_tire);
            holder.fl_first_tire = view.findViewById(R.id.fl_first_tire);

            holder.view_divider = view.findViewById(R.id.view_divider);

            // Storing the holder in the tag lets a recycled convertView skip every findViewById
            // call above.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The cast is safe because getItem returns entries of carShafts.
        CarShaft carShaft = (CarShaft) getItem(position);
        // Only rows flagged isHeadFirthShaft or isTuokaFirthShaft get the plate number and label.
        // The label and the number text then depend on tireCount.
        if (carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft) {
            holder.tv_car_number.setVisibility(View.VISIBLE);
            holder.tv_head_flag.setVisibility(View.VISIBLE);
            // With tireCount 2, only the middle two cells are used. The first and fourth cells
            // become INVISIBLE rather than GONE, so the second and third cells keep their places
            // in the row. The last-time line is the R.string.last_time text with gpsTime appended
            // directly.
            if (carShaft.tireCount == 2) {
                // 车头
                holder.tv_car_number.setText(carShaft.carNumber);
                holder.tv_head_flag.setText(R.string.chetou);
                holder.tv_last_time.setText(res.getString(R.string.last_time) + carShaft.gpsTime);
                holder.tv_last_time.setVisibility(View.VISIBLE);
                holder.ll_first_tire.setVisibility(View.INVISIBLE);
                holder.ll_forth_tire.setVisibility(View.INVISIBLE);
                holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
                holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
            } else {
                // Flagged rows with any tireCount other than 2 show glpn instead of carNumber and
                // the R.string.tuogua2 label. The first and fourth cells are restored to VISIBLE
                // here because a recycled row may have hidden them.
                holder.tv_car_number.setText(carShaft.glpn);
                holder.tv_head_flag.setText(R.string.tuogua2);
                holder.tv_last_time.setVisibility(View.GONE);
                holder.ll_first_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setVisibility(View.VISIBLE);
                holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
            }

        } else {
            // Unflagged axles show all four cells and no header texts. The cells are reset to
            // VISIBLE for the same recycling reason as above.
            holder.ll_first_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_car_number.setVisibility(View.GONE);
            holder.tv_head_flag.setVisibility(View.GONE);
            holder.tv_last_time.setVisibility(View.GONE);
            holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
        }

        /** ============ 设置数据 ================ **/

        // firstTire
        if ("".equals(carShaft.firstTire.temperature)) {
            // Only an exact empty string counts as missing here. The value is then cleared and its
            // title hidden with INVISIBLE, so the cell keeps its size. Otherwise "℃" is appended,
            // for example "35" becomes "35℃".
            holder.tv_first_tire_temperature.setText("");
            holder.tv_first_tire_temperature_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_tire_temperature.setText(carShaft.firstTire.temperature +
                    "℃");
            holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(carShaft.firstTire.pressure)) {
            // Same rule for pressure, with "bar" appended, for example "2.4" becomes "2.4bar".
            holder.tv_first_tire_pressure.setText("");
            holder.tv_first_tire_pressure_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_tire_pressure.setText(carShaft.firstTire.pressure +
                    "bar");
            holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
        }

        // The warning status is tested with StringUtil.isEmpty rather than an empty-string
        // comparison and is shown exactly as received.
        if (StringUtil.isEmpty(carShaft.firstTire.warningStatus)) {
            holder.tv_first_tire_status.setText("");
            holder.tv_first_tire_status_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_tire_status.setText(carShaft.firstTire.warningStatus);
            holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
        }

        // secondTire
        holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
        // The second, third and fourth cells repeat the first cell's three checks. Each also sets
        // its location label here, so every row rewrites it regardless of the header branch above.
        if ("".equals(carShaft.secondTire.temperature)) {
            holder.tv_second_tire_temperature.setText("");
            holder.tv_second_tire_temperature_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_second_tire_temperature.setText(carShaft.secondTire.temperature +
                    "℃");
            holder.tv_second_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(carShaft.secondTire.pressure)) {
            holder.tv_second_tire_pressure.setText("");
            holder.tv_second_tire_pressure_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_second_tire_pressure.setText(carShaft.secondTire.pressure +
                    "bar");
            holder.tv_second_tire_pressure_title.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(carShaft.secondTire.warningStatus)) {
            holder.tv_second_tire_status.setText("");
            holder.tv_second_tire_status_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_second_tire_status.setText(carShaft.secondTire.warningStatus);
            holder.tv_second_tire_status_title.setVisibility(View.VISIBLE);
        }

        // thirdTire
        holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
        // Third cell, same pattern as the first.
        if ("".equals(carShaft.thirdTire.temperature)) {
            holder.tv_third_tire_temperature.setText("");
            holder.tv_third_tire_temperature_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_third_tire_temperature.setText(carShaft.thirdTire.temperature +
                    "℃");
            holder.tv_third_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(carShaft.thirdTire.pressure)) {
            holder.tv_third_tire_pressure.setText("");
            holder.tv_third_tire_pressure_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_third_tire_pressure.setText(carShaft.thirdTire.pressure +
                    "bar");
            holder.tv_third_tire_pressure_title.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(carShaft.thirdTire.warningStatus)) {
            holder.tv_third_tire_status.setText("");
            holder.tv_third_tire_status_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_third_tire_status.setText(carShaft.thirdTire.warningStatus);
            holder.tv_third_tire_status_title.setVisibility(View.VISIBLE);
        }

        // forthTire
        holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);
        // Fourth cell, same pattern as the first.
        if ("".equals(carShaft.forthTire.temperature)) {
            holder.tv_forth_tire_temperature.setText("");
            holder.tv_forth_tire_temperature_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_forth_tire_temperature.setText(carShaft.forthTire.temperature +
                    "℃");
            holder.tv_forth_tire_temperature_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(carShaft.forthTire.pressure)) {
            holder.tv_forth_tire_pressure.setText("");
            holder.tv_forth_tire_pressure_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_forth_tire_pressure.setText(carShaft.forthTire.pressure +
                    "bar");
            holder.tv_forth_tire_pressure_title.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(carShaft.forthTire.warningStatus)) {
            holder.tv_forth_tire_status.setText("");
            holder.tv_forth_tire_status_title.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_forth_tire_status.setText(carShaft.forthTire.warningStatus);
            holder.tv_forth_tire_status_title.setVisibility(View.VISIBLE);
        }

        // 设置背景  先判断是否绑定传感器，再判断状态
        if (carShaft.firstTire.tireInfo != null) {
            // This runs after the value texts and overrides the title visibility they set. A tire
            // with tireInfo shows all six value and title views even when a value was empty, and a
            // tire without tireInfo hides all six. Moving this block above the text block would
            // let the empty-string checks hide the titles of bound tires.
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_bind_bg);
            holder.tv_first_tire_temperature.setVisibility(View.VISIBLE);
            holder.tv_first_tire_temperature_title.setVisibility(View.VISIBLE);
            holder.tv_first_tire_pressure.setVisibility(View.VISIBLE);
            holder.tv_first_tire_pressure_title.setVisibility(View.VISIBLE);
            holder.tv_first_tire_status.setVisibility(View.VISIBLE);
            holder.tv_first_tire_status_title.setVisibility(View.VISIBLE);
            holder.tv_first_install_status.setVisibility(View.GONE);
        } else {
            // An unbound tire gets the not-installed background. Its value views are hidden with
            // INVISIBLE, so the cell keeps its size.
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_no_install_bg);
            holder.tv_first_tire_temperature.setVisibility(View.INVISIBLE);
            holder.tv_first_tire_temperature_title.setVisibility(View.INVISIBLE);
            holder.tv_first_tire_pressure.setVisibility(View.INVISIBLE);
            holder.tv_first_tire_pressure_title.setVisibility(View.INVISIBLE);
            holder.tv_first_tire_status.setVisibility(View.INVISIBLE);
            holder.tv_first_tire_status_title.setVisibility(View.INVISIBLE);
            // On isHeadFirthShaft rows, the not-installed label of the first cell stays GONE; on
            // other rows it is shown.
            if (carShaft.isHeadFirthShaft) {
                holder.tv_first_install_status.setVisibility(View.GONE);
            } else {
                holder.tv_first_install_status.setVisibility(View.VISIBLE);
            }
        }

        // Unlike the first and fourth cells, the second cell always shows its not-installed label
        // when unbound, whatever the shaft flags.
        if (carShaft.secondTire.tireInfo != null) {
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_bind_bg);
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
            holder.tv_second_install_status.setVisibility(View.VISIBLE);
        }

        // Third cell, the same as the second: the not-installed label is always shown when
        // unbound.
        if (carShaft.thirdTire.tireInfo != null) {
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_bind_bg);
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
            holder.tv_third_install_status.setVisibility(View.VISIBLE);
        }

        // Fourth cell, which mirrors the first, including the isHeadFirthShaft exception for the
        // not-installed label.
        if (carShaft.forthTire.tireInfo != null) {
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_bind_bg);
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
            if (carShaft.isHeadFirthShaft) {
                holder.tv_forth_install_status.setVisibility(View.GONE);
            } else {
                holder.tv_forth_install_status.setVisibility(View.VISIBLE);
            }
        }

        // 非正常状态时显示报警背景
        if (!StringUtil.isAnyEmpty(carShaft.firstTire.warningStatus) &&
                !context.getString(R.string.tire_normal).equals(carShaft.firstTire.warningStatus)) {
            // This runs after the binding backgrounds, so an alarm replaces either tire_bind_bg or
            // tire_no_install_bg. The status is compared with the R.string.tire_normal text of the
            // current locale. Any non-empty status that differs from that text, even by spacing or
            // language, gives the alarm background.
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_alarm_bg);
        }
        // The same alarm rule is applied to the second, third and fourth cells.
        if (!StringUtil.isAnyEmpty(carShaft.secondTire.warningStatus) &&
                !context.getString(R.string.tire_normal).equals(carShaft.secondTire.warningStatus)) {
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_alarm_bg);
        }
        if (!StringUtil.isAnyEmpty(carShaft.thirdTire.warningStatus) &&
                !context.getString(R.string.tire_normal).equals(carShaft.thirdTire.warningStatus)) {
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_alarm_bg);
        }
        if (!StringUtil.isAnyEmpty(carShaft.forthTire.warningStatus) &&
                !context.getString(R.string.tire_normal).equals(carShaft.forthTire.warningStatus)) {
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_alarm_bg);
        }

        // The frame is VISIBLE whenever tireInfo exists, because both paths for a non-null
        // tireInfo end in VISIBLE, whether or not wheelSensorId is empty. Only a null tireInfo
        // gives INVISIBLE.
        if (carShaft.firstTire.tireInfo != null &&
                !StringUtil.isEmpty(carShaft.firstTire.tireInfo.wheelSensorId)) {
            holder.fl_first_tire.setVisibility(View.VISIBLE);
        } else {
            if (carShaft.firstTire.tireInfo == null) {
                holder.fl_first_tire.setVisibility(View.INVISIBLE);
            } else {
                holder.fl_first_tire.setVisibility(View.VISIBLE);
            }
        }

        // Second cell frame, same outcome: visible exactly when tireInfo is non-null.
        if (carShaft.secondTire.tireInfo != null &&
                !StringUtil.isEmpty(carShaft.secondTire.tireInfo.wheelSensorId)) {
            holder.fl_second_tire.setVisibility(View.VISIBLE);
        } else {
            if (carShaft.secondTire.tireInfo == null) {
                holder.fl_second_tire.setVisibility(View.INVISIBLE);
            } else {
                holder.fl_second_tire.setVisibility(View.VISIBLE);
            }
        }

        // Third cell frame, same rule.
        if (carShaft.thirdTire.tireInfo != null &&
                !StringUtil.isEmpty(carShaft.thirdTire.tireInfo.wheelSensorId)) {
            holder.fl_third_tire.setVisibility(View.VISIBLE);
        } else {
            if (carShaft.thirdTire.tireInfo == null) {
                holder.fl_third_tire.setVisibility(View.INVISIBLE);
            } else {
                holder.fl_third_tire.setVisibility(View.VISIBLE);
            }
        }

        // Fourth cell frame, same rule.
        if (carShaft.forthTire.tireInfo != null &&
                !StringUtil.isEmpty(carShaft.forthTire.tireInfo.wheelSensorId)) {
            holder.fl_forth_tire.setVisibility(View.VISIBLE);
        } else {
            if (carShaft.forthTire.tireInfo == null) {
                holder.fl_forth_tire.setVisibility(View.INVISIBLE);
            } else {
                holder.fl_forth_tire.setVisibility(View.VISIBLE);
            }
        }

        // 拖挂和车号的显示
        if (headFlag == 2 || headFlag == 3) {
            // With headFlag 2 or 3, the first three positions collapse completely and every later
            // row shows its header area, tire block and divider. For example, with five shafts
            // only rows 3 and 4 are visible.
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
            // headFlag 0 shows every row's header area, tire block and divider. It hides
            // tv_head_flag even on rows where the shaft flags made it visible earlier.
            if (headFlag == 0) {
                holder.tv_head_flag.setVisibility(View.GONE);
                holder.rl_head.setVisibility(View.VISIBLE);
                holder.ll_tire.setVisibility(View.VISIBLE);
                holder.view_divider.setVisibility(View.VISIBLE);
            } else {
                // Any other headFlag, for example 1, collapses positions 3 to 5. With seven
                // shafts, row 0 shows the header area, plate and label, rows 1, 2 and 6 show only
                // their tires, and rows 3 to 5 are hidden. Positions 1 and 2 hide the plate and
                // label even when the shaft flags set them visible.
                if (position == 3 || position == 4 || position == 5) {
                    holder.tv_head_flag.setVisibility(View.GONE);
                    holder.rl_head.setVisibility(View.GONE);
                    holder.ll_tire.setVisibility(View.GONE);
                    holder.view_divider.setVisibility(View.GONE);
                } else {
                    // 显示车号和拖挂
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
        }

        // 如果轴上都没有传感器，隐藏轮胎布局和分割线
        if (carShaft.firstTire.tireInfo == null &&
                carShaft.secondTire.tireInfo == null &&
                carShaft.thirdTire.tireInfo == null &&
                carShaft.forthTire.tireInfo == null) {
            // This runs last, so it wins over the position rules above. A row showing its header
            // area under headFlag 2 at position 4 keeps that header but loses its tire block when
            // none of its four tires has tireInfo.
            holder.ll_tire.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }

        // The same view object handed to the list, whether newly inflated or recycled.
        return view;
    }

    /**
     * One instance per inflated row, holding the views looked up once when the row was inflated,
     * so rebinding only sets texts and visibility.
     */
    private static class ViewHolder {

        /**
         * The tire frames toggled by whether a tire has tireInfo.
         */
        private View fl_first_tire;
        private View fl_second_tire;
        private View ll_tire;
        private View view_line;

        // head
        private View rl_head;
        private TextView tv_car_number, tv_head_flag;
        private TextView tv_last_time;

        // firsttire
        private View ll_first_tire;
        private TextView tv_first_tire;
        private TextView tv_first_tire_temperature, tv_first_tire_pressure;
        private TextView tv_first_tire_status;
        private TextView tv_first_tire_temperature_title, tv_first_tire_pressure_title,
                tv_first_tire_status_title;
        private TextView tv_first_install_status;

        // second tire
        private View ll_second_tire;
        private TextView tv_second_tire;
        private TextView tv_second_tire_temperature, tv_second_tire_pressure;
        private TextView tv_second_tire_status;
        private TextView tv_second_tire_temperature_title, tv_second_tire_pressure_title,
                tv_second_tire_status_title;
        private TextView tv_second_install_status;

        // third tire
        private View ll_third_tire;
        private TextView tv_third_tire;
        private TextView tv_third_tire_temperature, tv_third_tire_pressure;
        private TextView tv_third_tire_status;
        private TextView tv_third_tire_temperature_title, tv_third_tire_pressure_title,
                tv_third_tire_status_title;
        private TextView tv_third_install_status;

        // forth tire
        private View ll_forth_tire;
        private TextView tv_forth_tire;
        private TextView tv_forth_tire_temperature, tv_forth_tire_pressure;
        private TextView tv_forth_tire_status;
        private TextView tv_forth_tire_temperature_title, tv_forth_tire_pressure_title,
                tv_forth_tire_status_title;
        private TextView tv_forth_install_status;

        /**
         * Hidden together with the tire block when a row collapses or has no sensors.
         */
        private View view_divider;
        private View fl_third_tire, fl_forth_tire;

    }

    /**
     * Queues the request on MyApplication.liteHttp and returns at once, so the data arrives later
     * in a callback. The request carries vehicleId and MyApplication.language. The result goes to
     * tireInfoActivity.setData, not into carShafts. The following notifyDataSetChanged redraws
     * from carShafts as it stands once that call returns.
     */
    public void getTireData() {

        MyApplication.liteHttp
                .executeAsync(new TireInfoParam(vehicleId, MyApplication.language)
                        .setHttpListener(new HttpListener<TireInfoModel>() {
                            @Override
                            public void onSuccess(TireInfoModel model,
                                                  Response<TireInfoModel> response) {
                                // The status field in the body is checked separately from HTTP
                                // success. Any value other than 200 produces only a message from
                                // Global.messageTip with message500Type, and nothing is redrawn.
                                if (model.status == 200) {
                                    TireInfo2 result = model.result;
                                    tireInfoActivity.setData(result);
                                    // Redraws after the activity has taken the result, so any rows
                                    // it changed in the process show up.
                                    notifyDataSetChanged();
                                } else {
                                    Global.messageTip(context, model.status, Global.message500Type);
                                }
                            }

                            @Override
                            public void onFailure(HttpException e,
                                                  Response<TireInfoModel> response) {
                                // The exception goes to MyHttpExceptHandler, which needs the
                                // context as an Activity. The message is then logged under the tag
                                // onFailure. The list keeps whatever it showed before.
                                super.onFailure(e, response);
                                new MyHttpExceptHandler((Activity) context).handleException(e);

                                Log.e("onFailure", e.getMessage());

                            }
                        }));
    }
}
