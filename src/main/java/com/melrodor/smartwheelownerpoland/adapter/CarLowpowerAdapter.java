/*
 * Lists low-battery records as rows that show the plate number, a battery state, the terminal
 * voltage, the speed, whether external power is present, and the GPS time. setData swaps in the
 * caller's list and redraws. getView fills a recycled or freshly inflated row and writes every
 * field on every call, using a dash placeholder for missing text, so no row shows text left over
 * from a recycled view.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.LowPowerBean;

import java.util.ArrayList;

public class CarLowpowerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LowPowerBean> tempList = new ArrayList<>();

    public CarLowpowerAdapter(Context context){
        this.context = context;
    }


    /**
     * Keeps the caller's list itself; passing null would make getCount throw on the next redraw.
     */
    public void setData(ArrayList<LowPowerBean> tempList){
        this.tempList = tempList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public LowPowerBean getItem(int i) {
        return tempList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_car_lowpower, null);
            holder.tv_tp_type = convertView.findViewById(R.id.tv_tp_type);
            holder.tv_tp_vin = convertView.findViewById(R.id.tv_tp_vin);
            holder.tv_voltage = convertView.findViewById(R.id.tv_voltage);
            holder.tv_speed = convertView.findViewById(R.id.tv_speed);
            holder.tv_ext_elec = convertView.findViewById(R.id.tv_ext_elec);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        LowPowerBean lowPowerBean = getItem(position);
        // An empty or null plate falls back to --; the voltage and GPS time below follow the same
        // pattern.
        if(!TextUtils.isEmpty(lowPowerBean.getLpn())){
            holder.tv_tp_vin.setText(lowPowerBean.getLpn());
        }else{
            holder.tv_tp_vin.setText("--");
        }
        // A low-voltage flag of 0 means normal status in the usual text colour; any other value
        // shows the low-battery text in red.
        if(lowPowerBean.getTerminalLowvoltageFlag() == 0){
            holder.tv_tp_type.setText(R.string.normal_status);
            holder.tv_tp_type.setTextColor(context.getResources().getColor(R.color.comm_text_color));
        }else{
            holder.tv_tp_type.setText(R.string.low_battery);
            holder.tv_tp_type.setTextColor(Color.RED);
        }
        if(!TextUtils.isEmpty(lowPowerBean.getTerminalVoltage())){
            // The voltage string is shown as given with a mv suffix, e.g. 3600 becomes 3600 mv; no
            // unit conversion is made.
            holder.tv_voltage.setText(lowPowerBean.getTerminalVoltage()+" mv");
        }else{
            holder.tv_voltage.setText("--");
        }
        // Speed has no empty check and is printed as is with the km/h suffix, e.g. 0 becomes 0
        // km/h.
        holder.tv_speed.setText(lowPowerBean.getSpeed()+" km/h");
        // Only an ACC status of exactly 1 reads as having external power; 0 or any other value
        // reads as none.
        if(lowPowerBean.getAccStatusNum() == 1){
            holder.tv_ext_elec.setText(context.getString(R.string.qv_ext_elec) + context.getString(R.string.have));
        }else{
            holder.tv_ext_elec.setText(context.getString(R.string.qv_ext_elec) + context.getString(R.string.no_have));
        }
        if(!TextUtils.isEmpty(lowPowerBean.getGpsTime())){
            holder.tv_time.setText(lowPowerBean.getGpsTime());
        }else{
            holder.tv_time.setText("--");
        }
        return convertView;
    }

    class Holder{
        TextView tv_tp_vin;
        TextView tv_tp_type;
        TextView tv_voltage;
        TextView tv_speed;
        TextView tv_ext_elec;
        TextView tv_time;
    }
}
