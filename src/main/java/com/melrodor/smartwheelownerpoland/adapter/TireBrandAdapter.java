/*
 * Binds one row per vehicle axle (CarShaft), each with up to four tire slots showing location,
 * brand and a background marking whether the tire is bound, and runs a copy mode for copying one
 * tire's information to other positions. copyTireInfoData records the source vehicle and wheel,
 * turns the shared static isCopyStatus on and redraws, so getView shows a checkbox on every slot
 * except the source. Tapping a slot adds or removes its wheel position number in wheelPositionNos.
 * comfirmCopy joins that selection and passes it to copy, which posts the request asynchronously
 * and, on status 200, leaves copy mode, broadcasts a refresh and finishes the hosting activity.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TireBrandActivity;
import com.melrodor.smartwheelownerpoland.model.CarShaft;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.WheelCopyModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelCopyParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮胎品牌适配器
 */

public class TireBrandAdapter extends BaseAdapter {

    private Context context;

    /**
     * One entry per axle row; getCount and getItem read this list directly, so it must not be
     * null.
     */
    private List<CarShaft> carShafts = new ArrayList<CarShaft>();

    ArrayList<Boolean> cb_checks = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and by other classes; the constructor and a
     * successful copy both reset it to false, and getView reads it on every bind.
     */
    public static boolean isCopyStatus = false;

    /**
     * The same object as context, cast once so copy mode can show or hide the activity's copy
     * controls and finish it after a successful copy.
     */
    private TireBrandActivity activity;

    /**
     * Supplies the licence plate shown on the first axle of a two-tire head or trailer section.
     */
    private TireInfo2 tireInfo2;

    /**
     * Vehicle of the copy source, stored as text by copyTireInfoData and sent with the copy
     * request.
     */
    public String vehicleId;

    /**
     * Wheel id of the copy source, as text; getView compares it with each slot's tireInfo.wheelId
     * to hide that slot's checkbox.
     */
    public String wheelId;

    private String carNumber;

    /**
     * Target positions chosen in copy mode, kept as strings such as "5" for position 5; the
     * checkboxes are redrawn from this list, so it, not the recycled CheckBox views, holds the
     * selection.
     */
    ArrayList<String> wheelPositionNos = new ArrayList<>();

    /**
     * Broadcast sent after a successful copy; it is rebuilt in the constructor and again in
     * setData.
     */
    private Intent refreshIntent;

    public TireBrandAdapter(Context context) {
        this.context = context;
        isCopyStatus = false;

        // The context must be a TireBrandActivity; any other Context makes this cast throw
        // ClassCastException.
        activity = (TireBrandActivity) context;

        //初始化checkbox
        for (int i = 0; i < 22; i++) {
            cb_checks.add(false);
        }

        refreshIntent = new Intent("com.melrodor.smart.tire.Refresh");
    }

    public void setData(List<CarShaft> carShafts, TireInfo2 tireInfo2) {
        // Replaces the list reference and redraws every visible row from the new data.
        this.carShafts = carShafts;

        this.tireInfo2 = tireInfo2;

        refreshIntent = new Intent("com.melrodor.smart.tire.Refresh");

        notifyDataSetChanged();
    }

    /**
     * 取消复制
     */
    public void cancelCopy() {
        // Clears the selection and leaves copy mode, but does not redraw; the caller must call
        // notifyDataSetChanged for rows to drop their checkboxes.
        wheelPositionNos.clear();
        isCopyStatus = false;
        for (int i = 0; i < 22; i++) {
            cb_checks.set(i, false);
        }
    }

    /**
     * Static flag shared across the app; a successful copy sets it back to false together with
     * isCopyStatus.
     */
    public static boolean isConfirmCopy = false;

    /**
     * 复制
     */
    public void comfirmCopy() {
        // Joins the selected positions with commas, no trailing comma; for selections "3" and "7"
        // the result is "3,7".
        StringBuffer buffer = new StringBuffer();
        Log.e("wheelPositionNos", "-----------------" + wheelPositionNos.size());
        for (int i = 0; i < wheelPositionNos.size(); i++) {
            buffer.append(wheelPositionNos.get(i));
            if (i != wheelPositionNos.size() - 1) {
                buffer.append(",");
            }

        }
        // Sends nothing unless a source vehicle and wheel were set by copyTireInfoData and at
        // least one target is selected, as judged by StringUtil.isEmpty.
        if (!StringUtil.isEmpty(vehicleId) && !StringUtil.isEmpty(wheelId) && !StringUtil.isEmpty(buffer.toString())) {
            copy(vehicleId, wheelId, buffer.toString());
        }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder pattern: a new row inflates the layout and caches its views in the tag,
        // while a recycled row reuses them. Because rows are recycled, every visibility, text,
        // background and check state below is set on each call, never only in one branch.
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_tire_brand, null);
            holder.tv_car_number = (TextView) convertView.findViewById(R.id.tv_car_number);
            holder.tv_first_tire = (TextView) convertView.findViewById(R.id.tv_first_tire);
            holder.tv_first_tire_brand = (TextView) convertView.findViewById(R.id.tv_first_tire_brand);
            holder.ll_first_tire = (LinearLayout) convertView.findViewById(R.id.ll_first_tire);
            holder.cb_first_tire = (CheckBox) convertView.findViewById(R.id.cb_first_tire);
            holder.fl_cb_first_tire = convertView.findViewById(R.id.fl_cb_first_tire);
            holder.ll_cb_first_tire = convertView.findViewById(R.id.ll_cb_first_tire);

            holder.tv_second_tire = (TextView) convertView.findViewById(R.id.tv_second_tire);
            holder.tv_second_tire_brand = (TextView) convertView.findViewById(R.id.tv_second_tire_brand);
            holder.ll_second_tire = (LinearLayout) convertView.findViewById(R.id.ll_second_tire);
            holder.cb_second_tire = (CheckBox) convertView.findViewById(R.id.cb_second_tire);
            holder.fl_cb_second_tire = convertView.findViewById(R.id.fl_cb_second_tire);
            holder.ll_cb_second_tire = convertView.findViewById(R.id.ll_cb_second_tire);

            holder.tv_third_tire = (TextView) convertView.findViewById(R.id.tv_third_tire);
            holder.tv_third_tire_brand = (TextView) convertView.findViewById(R.id.tv_third_tire_brand);
            holder.ll_third_tire = (LinearLayout) convertView.findViewById(R.id.ll_third_tire);
            holder.cb_third_tire = (CheckBox) convertView.findViewById(R.id.cb_third_tire);
            holder.fl_cb_third_tire = convertView.findViewById(R.id.fl_cb_third_tire);
            holder.ll_cb_third_tire = convertView.findViewById(R.id.ll_cb_third_tire);

            holder.tv_forth_tire = (TextView) convertView.findViewById(R.id.tv_forth_tire);
            holder.tv_forth_tire_brand = (TextView) convertView.findViewById(R.id.tv_forth_tire_brand);
            holder.ll_forth_tire = (LinearLayout) convertView.findViewById(R.id.ll_forth_tire);
            holder.cb_forth_tire = (CheckBox) convertView.findViewById(R.id.cb_forth_tire);
            holder.fl_cb_forth_tire = convertView.findViewById(R.id.fl_cb_forth_tire);
            holder.ll_cb_forth_tire = convertView.findViewById(R.id.ll_cb_forth_tire);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarShaft carShaft = (CarShaft) getItem(position);
        // Row position is tagged on each slot container so click handling can look it up from the
        // view.
        holder.ll_first_tire.setTag(position);
        holder.ll_second_tire.setTag(position);
        holder.ll_third_tire.setTag(position);
        holder.ll_forth_tire.setTag(position);

        // The first axle of the tractor or of the trailer carries the plate label. With tireCount
        // 2 only the inner two slots are used; the outer slots are made INVISIBLE, not GONE, so
        // they keep their space and the inner tires stay in place.
        if ((carShaft.isHeadFirthShaft || carShaft.isTuokaFirthShaft)) {//车头第一轴或者拖车第一轴
            holder.tv_car_number.setVisibility(View.VISIBLE);
            if (carShaft.tireCount == 2) {
                holder.tv_car_number.setText(tireInfo2.lpn);
                holder.ll_first_tire.setVisibility(View.INVISIBLE);
                holder.ll_forth_tire.setVisibility(View.INVISIBLE);

                holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
                holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);

                holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
                holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
            } else {
                // A four-tire first axle keeps the label view visible but empty, then restores the
                // outer slots a recycled row may have hidden.
                holder.tv_car_number.setText("");
                holder.ll_first_tire.setVisibility(View.VISIBLE);
                holder.ll_forth_tire.setVisibility(View.VISIBLE);

                holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
                holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
                holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
                holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);
            }
        } else {
            // Other axles remove the plate label entirely and show all four slots.
            holder.ll_first_tire.setVisibility(View.VISIBLE);
            holder.ll_forth_tire.setVisibility(View.VISIBLE);
            holder.tv_car_number.setVisibility(View.GONE);

            holder.tv_first_tire.setText(carShaft.firstTire.tire_location);
            holder.tv_second_tire.setText(carShaft.secondTire.tire_location);
            holder.tv_third_tire.setText(carShaft.thirdTire.tire_location);
            holder.tv_forth_tire.setText(carShaft.forthTire.tire_location);
        }

        // Background marks whether the slot's tire is bound; copy mode may override it below for
        // the source tire.
        if (carShaft.firstTire.isBindCode) {
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_bind_bg);
        } else {
            holder.ll_first_tire.setBackgroundResource(R.drawable.tire_no_bind_bg);
        }

        if (carShaft.secondTire.isBindCode) {
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_bind_bg);
        } else {
            holder.ll_second_tire.setBackgroundResource(R.drawable.tire_no_bind_bg);
        }

        if (carShaft.thirdTire.isBindCode) {
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_bind_bg);
        } else {
            holder.ll_third_tire.setBackgroundResource(R.drawable.tire_no_bind_bg);
        }

        if (carShaft.forthTire.isBindCode) {
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_bind_bg);
        } else {
            holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_no_bind_bg);
        }

        // Slots without tire data show an empty brand rather than text left over from a recycled
        // row.
        if (carShaft.firstTire.tireInfo != null) {
            holder.tv_first_tire_brand.setText(carShaft.firstTire.tireInfo.wheelBrand);
        } else {
            holder.tv_first_tire_brand.setText("");
        }
        if (carShaft.secondTire.tireInfo != null) {
            holder.tv_second_tire_brand.setText(carShaft.secondTire.tireInfo.wheelBrand);
        } else {
            holder.tv_second_tire_brand.setText("");
        }
        if (carShaft.thirdTire.tireInfo != null) {
            holder.tv_third_tire_brand.setText(carShaft.thirdTire.tireInfo.wheelBrand);
        } else {
            holder.tv_third_tire_brand.setText("");
        }
        if (carShaft.forthTire.tireInfo != null) {
            holder.tv_forth_tire_brand.setText(carShaft.forthTire.tireInfo.wheelBrand);
        } else {
            holder.tv_forth_tire_brand.setText("");
        }


        // In copy mode each slot's check state is rebuilt from wheelPositionNos using the slot's
        // position number as text, so scrolling does not lose or move selections.
        if (isCopyStatus) {
            holder.fl_cb_first_tire.setVisibility(View.VISIBLE);
            holder.fl_cb_second_tire.setVisibility(View.VISIBLE);
            holder.fl_cb_third_tire.setVisibility(View.VISIBLE);
            holder.fl_cb_forth_tire.setVisibility(View.VISIBLE);
            holder.cb_first_tire.setChecked(wheelPositionNos.contains("" + carShaft.firstTire.wheelPositionNo));
            holder.cb_second_tire.setChecked(wheelPositionNos.contains("" + carShaft.secondTire.wheelPositionNo));
            holder.cb_third_tire.setChecked(wheelPositionNos.contains("" + carShaft.thirdTire.wheelPositionNo));
            holder.cb_forth_tire.setChecked(wheelPositionNos.contains("" + carShaft.forthTire.wheelPositionNo));

            // The slot whose tire is the copy source gets the bound background and loses its
            // checkbox, so the source cannot also be picked as a target. For example, wheelId "12"
            // matches a slot whose tireInfo.wheelId is 12.
            if (!StringUtil.isEmpty(wheelId)) {

                if (carShaft.firstTire.tireInfo != null && wheelId.equals("" + carShaft.firstTire.tireInfo.wheelId)) {
                    holder.ll_first_tire.setBackgroundResource(R.drawable.tire_bind_bg);
                    holder.fl_cb_first_tire.setVisibility(View.GONE);
                }

                if (carShaft.secondTire.tireInfo != null && wheelId.equals("" + carShaft.secondTire.tireInfo.wheelId)) {
                    holder.ll_second_tire.setBackgroundResource(R.drawable.tire_bind_bg);
                    holder.fl_cb_second_tire.setVisibility(View.GONE);
                }

                if (carShaft.thirdTire.tireInfo != null && wheelId.equals("" + carShaft.thirdTire.tireInfo.wheelId)) {
                    holder.ll_third_tire.setBackgroundResource(R.drawable.tire_bind_bg);
                    holder.fl_cb_third_tire.setVisibility(View.GONE);
                }

                if (carShaft.forthTire.tireInfo != null && wheelId.equals("" + carShaft.forthTire.tireInfo.wheelId)) {
                    holder.ll_forth_tire.setBackgroundResource(R.drawable.tire_bind_bg);
                    holder.fl_cb_forth_tire.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside copy mode all checkboxes are hidden and unchecked.
            holder.fl_cb_first_tire.setVisibility(View.GONE);
            holder.fl_cb_second_tire.setVisibility(View.GONE);
            holder.fl_cb_third_tire.setVisibility(View.GONE);
            holder.fl_cb_forth_tire.setVisibility(View.GONE);
            holder.cb_first_tire.setChecked(false);
            holder.cb_second_tire.setChecked(false);
            holder.cb_third_tire.setChecked(false);
            holder.cb_forth_tire.setChecked(false);
        }

        holder.ll_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.ll_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.ll_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.ll_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each tap area carries its own CheckBox and each CheckBox carries the row position, so
        // the listeners below find both at click time from the tapped view instead of from the
        // holder.
        holder.ll_cb_first_tire.setTag(holder.cb_first_tire);
        holder.ll_cb_second_tire.setTag(holder.cb_second_tire);
        holder.ll_cb_third_tire.setTag(holder.cb_third_tire);
        holder.ll_cb_forth_tire.setTag(holder.cb_forth_tire);

        holder.cb_first_tire.setTag(position);
        holder.cb_second_tire.setTag(position);
        holder.cb_third_tire.setTag(position);
        holder.cb_forth_tire.setTag(position);

        // Taps on a checkbox area count only in copy mode. The box is toggled first and its new
        // state decides whether the first tire's position number is added to or removed from the
        // selection; remove drops one matching string.
        holder.ll_cb_first_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCopyStatus) {
                    CheckBox cb = (CheckBox) view.getTag();
                    cb.setChecked(!cb.isChecked());
                    int position = (int) cb.getTag();
                    CarShaft carShaft = (CarShaft) getItem(position);
                    if (cb.isChecked()) {
                        wheelPositionNos.add("" + carShaft.firstTire.wheelPositionNo);
                    } else {
                        wheelPositionNos.remove("" + carShaft.firstTire.wheelPositionNo);
                    }
                }
            }
        });

        // Same toggle as the first slot, for the second tire's position number.
        holder.ll_cb_second_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCopyStatus) {
                    CheckBox cb = (CheckBox) view.getTag();
                    cb.setChecked(!cb.isChecked());
                    int position = (int) cb.getTag();
                    CarShaft carShaft = (CarShaft) getItem(position);
                    if (cb.isChecked()) {
                        wheelPositionNos.add("" + carShaft.secondTire.wheelPositionNo);
                    } else {
                        wheelPositionNos.remove("" + carShaft.secondTire.wheelPositionNo);
                    }
                }
            }
        });

        // Same toggle as the first slot, for the third tire's position number.
        holder.ll_cb_third_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCopyStatus) {
                    CheckBox cb = (CheckBox) view.getTag();
                    cb.setChecked(!cb.isChecked());
                    int position = (int) cb.getTag();
                    CarShaft carShaft = (CarShaft) getItem(position);
                    if (cb.isChecked()) {
                        wheelPositionNos.add("" + carShaft.thirdTire.wheelPositionNo);
                    } else {
                        wheelPositionNos.remove("" + carShaft.thirdTire.wheelPositionNo);
                    }
                }
            }
        });

        // Same toggle as the first slot, for the fourth tire's position number.
        holder.ll_cb_forth_tire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCopyStatus) {
                    CheckBox cb = (CheckBox) view.getTag();
                    cb.setChecked(!cb.isChecked());
                    int position = (int) cb.getTag();
                    CarShaft carShaft = (CarShaft) getItem(position);
                    if (cb.isChecked()) {
                        wheelPositionNos.add("" + carShaft.forthTire.wheelPositionNo);
                    } else {
                        wheelPositionNos.remove("" + carShaft.forthTire.wheelPositionNo);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Cached views of one row. For each of the four slots: location and brand text, the slot
     * container, the CheckBox, the fl_cb view whose visibility shows or hides the checkbox, and
     * the ll_cb tap area that holds the CheckBox as its tag.
     */
    private static class ViewHolder {
        private TextView tv_car_number;//车牌号
        private TextView tv_first_tire;
        private TextView tv_second_tire;
        private TextView tv_third_tire;
        private TextView tv_forth_tire;
        private LinearLayout ll_first_tire;
        private LinearLayout ll_second_tire;
        private LinearLayout ll_third_tire;
        private LinearLayout ll_forth_tire;
        private View ll_cb_first_tire;
        private View ll_cb_second_tire;
        private View ll_cb_third_tire;
        private View ll_cb_forth_tire;
        private CheckBox cb_first_tire;
        private CheckBox cb_second_tire;
        private CheckBox cb_third_tire;
        private CheckBox cb_forth_tire;
        private TextView tv_first_tire_brand;
        private TextView tv_second_tire_brand;
        private TextView tv_third_tire_brand;
        private TextView tv_forth_tire_brand;
        private View fl_cb_first_tire;
        private View fl_cb_second_tire;
        private View fl_cb_third_tire;
        private View fl_cb_forth_tire;
    }

    /**
     * 复制轮胎信息
     *
     * @param vehicleId     车辆id
     * @param wheelId       复制轮胎id
     * @param wheelPosition 被复制轮胎位置
     */
    public void copy(String vehicleId, String wheelId, String wheelPosition) {
        // Builds the request with the signed-in account id from MyApplication; wheelPosition is
        // the comma-joined target list built by comfirmCopy.
        WheelCopyParam wheelCopyParam = new WheelCopyParam(vehicleId, wheelId, wheelPosition, MyApplication.accountId);
        wheelCopyParam.setHttpListener(new HttpListener<WheelCopyModel>() {
            @Override
            public void onSuccess(WheelCopyModel wheelCopyModel, Response<WheelCopyModel> response) {
                // Only status 200 counts as success; any other status is passed to
                // Global.messageTip for the user.
                if (wheelCopyModel.status == 200) {
                    isCopyStatus = false;
                    isConfirmCopy = false;

                    // Leaves copy mode in the list and the activity, broadcasts the refresh action
                    // with an empty "refresh" extra, then closes the screen.
                    TireBrandAdapter.this.notifyDataSetChanged();
                    activity.setCopyViewVisibily(false);
                    refreshIntent.putExtra("refresh", "");
                    context.sendBroadcast(refreshIntent);

                    activity.finish();
                } else {
                    Global.messageTip(context, wheelCopyModel.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelCopyModel> response) {
                super.onFailure(e, response);
                // Transport failures are logged and shown as a short toast with the exception
                // text; copy mode stays on so the user can retry or cancel.
                Log.e("onFailure", String.valueOf(e.getMessage()));
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });

        // Runs asynchronously; the listener above receives the outcome.
        MyApplication.liteHttp.executeAsync(wheelCopyParam);
    }

    /**
     * Enters copy mode for one source tire: ids become strings (wheelId 12 becomes "12") to match
     * the comparison in getView, the previous selection is cleared, the activity's copy controls
     * are shown and all rows redraw with checkboxes.
     */
    public void copyTireInfoData(int wheelId, int vehicleId) {
        this.vehicleId = vehicleId + "";
        this.wheelId = wheelId + "";

        isCopyStatus = true;
        wheelPositionNos.clear();
        activity.setCopyViewVisibily(true);

        notifyDataSetChanged();
    }
}
