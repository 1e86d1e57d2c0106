/*
 * Shows one row per trip with plate number, a time range and the driven mileage. setData swaps in
 * the list and refreshes, and getView fills a row from the Trace at that position, reformatting
 * its begin and end times into a shorter range and its mileage by language setting.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Trace;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TraceOneAdapter extends BaseAdapter {

    private ArrayList<Trace> traces = new ArrayList<Trace>();
    public String tempTime = "";
    /**
     * Pattern that beginTime and endTime must match; the other formats only shape the displayed
     * text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdhmSdf = new SimpleDateFormat("MM/dd HH:mm");
    SimpleDateFormat mdSdf = new SimpleDateFormat("MM/dd");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");
    private Context context;


    public TraceOneAdapter(Context context) {
        this.context=context;
    }

    public void setData(ArrayList<Trace> traces) {
        this.traces = traces;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return traces.size();
    }

    @Override
    public Object getItem(int position) {
        return traces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_trace_one, null);
            holder = new Holder();
            holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_mile = (TextView) convertView.findViewById(R.id.tv_mile);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Trace trace = (Trace) getItem(position);

        // 设置车牌号
        holder.tv_vehicle_number.setText(trace.lpn);
        // 设置时间
        holder.tv_time.setText(trace.beginTime);
        // An empty or exactly "0" mileage shows the motionless text; a value such as "0.0" does
        // not match and is shown as a number.
        if(StringUtil.isEmpty(trace.mileTotal)||"0".equals(trace.mileTotal)){
            holder.tv_mile.setText(context.getString(R.string.motionless));
        }else {
            // With the Chinese setting the raw mileage is shown with the gongli2 suffix; otherwise
            // UnitUtil converts the value and supplies the unit text.
            if (MyApplication.isChinese) {
                holder.tv_mile.setText(context.getString(R.string.mileage) + trace.mileTotal+context.getString(R.string.gongli2));
            } else {
                holder.tv_mile.setText(context.getString(R.string.mileage)+ UnitUtil.getMileageValue(trace.mileTotal,context)  + UnitUtil.getMileageUnit(context));
            }
        }
        // tv_time already holds the raw beginTime, so if either time fails to parse that raw text
        // stays; otherwise it is replaced by a range.
        try{
            Date daBegin=sdf.parse(trace.beginTime);
            Date daEnd=sdf.parse(trace.endTime);
            // Only month and day are compared: on the same MM/dd the end shows as HH:mm alone,
            // giving "MM/dd HH:mm-HH:mm", while different days give "MM/dd HH:mm-MM/dd HH:mm".
            if(!mdSdf.format(daBegin).equals(mdSdf.format(daEnd))){
                holder.tv_time.setText(ymdhmSdf.format(daBegin)+"-"+ymdhmSdf.format(daEnd));
            }else{
                holder.tv_time.setText(ymdhmSdf.format(daBegin)+"-"+hmFormat.format(daEnd));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's TextViews in the view tag so findViewById runs only when a row is first
     * inflated.
     */
    class Holder {
        private TextView tv_vehicle_number, tv_time, tv_mile,tv_date;
    }

}
