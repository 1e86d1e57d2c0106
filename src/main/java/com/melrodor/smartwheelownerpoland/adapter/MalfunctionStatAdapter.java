/*
 * Lists monthly malfunction totals, one row per Malfunction with its month and count. setData
 * replaces the list and triggers a redraw, and getView recycles rows through a Holder.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Malfunction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MalfunctionStatAdapter extends BaseAdapter {

    class Holder {
        private TextView tv_date;
        private TextView tv_scrap_count;
    }

    private Context context;
    private ArrayList<Malfunction> malFunctions = new ArrayList<Malfunction>();
    /**
     * dsDate is parsed and formatted back with this same year-month pattern. Parsing reads only
     * the leading year and month, so a value carrying a day or time is shortened to year-month.
     */
    SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");

    public MalfunctionStatAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Malfunction> malFunctions) {
        this.malFunctions = malFunctions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return malFunctions.size();
    }

    @Override
    public Object getItem(int position) {
        return malFunctions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_malfunction_stat, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_scrap_count = (TextView) convertView.findViewById(R.id.tv_scrap_count);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // 处理 数据
        Malfunction malfunction = (Malfunction) getItem(position);
        try {
            // If dsDate cannot be parsed, the exception is printed and the date field is not set
            // on this bind.
            holder.tv_date.setText(ymFormat.format(ymFormat.parse(malfunction.dsDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The total is passed to setText as the record holds it, with no formatting.
        holder.tv_scrap_count.setText(malfunction.accidentTotal);

        return convertView;
    }
}
