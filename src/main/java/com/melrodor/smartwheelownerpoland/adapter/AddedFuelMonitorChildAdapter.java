/*
 * Renders the child rows of a fuel-addition record, each with a start-to-end time range and an
 * added-fuel amount with a unit. Times arrive as full "yyyy-MM-dd HH:mm:ss" strings and are
 * reformatted to "HH:mm". The unit comes from a string resource when MyApplication.isChinese is
 * set, and from UnitUtil.getVolumeUnit otherwise.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitorChild;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AddedFuelMonitorChildAdapter extends BaseAdapter {

    private ArrayList<AddedFuelMonitorChild> addedFuelMonitorChilds = new ArrayList<AddedFuelMonitorChild>();
    private Context context;

    /**
     * Used as a pair: parse reads the full timestamp and format keeps only the hour and minute.
     * Both belong to this adapter instance.
     */
    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");


    public AddedFuelMonitorChildAdapter(Context context) {
        this.context = context;
    }

    public void setAddedFuelMonitorChilds(ArrayList<AddedFuelMonitorChild> addedFuelMonitorChilds) {
        this.addedFuelMonitorChilds = addedFuelMonitorChilds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addedFuelMonitorChilds.size();
    }

    @Override
    public Object getItem(int position) {
        return addedFuelMonitorChilds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;

        if (convertView != null) {
            view = convertView;
            holder = (Holder) view.getTag();
        } else {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_added_fuel_monitor_child, null);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_added_fuel = view.findViewById(R.id.tv_added_fuel);

            view.setTag(holder);
        }

        AddedFuelMonitorChild addedFuelMonitorChild = (AddedFuelMonitorChild) getItem(position);

        // Example: a beginTime ending in 08:05:30 and an endTime ending in 09:10:00 show as
        // 08:05-09:10. If either is empty, the text is cleared. If parsing throws, the exception
        // is printed and tv_time is left unchanged.
        try {
            if(!StringUtil.isEmpty(addedFuelMonitorChild.beginTime) && !StringUtil.isEmpty(addedFuelMonitorChild.endTime)){

                String startTime = hmFormat.format(ymdhmsFormat.parse(addedFuelMonitorChild.beginTime));
                String endTime = hmFormat.format(ymdhmsFormat.parse(addedFuelMonitorChild.endTime));
                holder.tv_time.setText(startTime + "-" + endTime) ;

            } else {
                holder.tv_time.setText("");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A non-empty monitFuel is shown between the added_fuel2 label and the unit; an empty one
        // shows the label followed by "--" and no unit.
        if(!StringUtil.isEmpty(addedFuelMonitorChild.monitFuel)){
            if (MyApplication.isChinese) {
                holder.tv_added_fuel.setText(context.getString(R.string.added_fuel2) + addedFuelMonitorChild.monitFuel
                        + context.getString(R.string.sheng));
            } else {
                holder.tv_added_fuel.setText(context.getString(R.string.added_fuel2) + addedFuelMonitorChild.monitFuel
                        + UnitUtil.getVolumeUnit(context));
            }
        }else{
            holder.tv_added_fuel.setText(context.getString(R.string.added_fuel2) + "--");
        }


        return view;
    }

    class Holder {
        private TextView tv_time;
        private TextView tv_added_fuel;
    }

}
