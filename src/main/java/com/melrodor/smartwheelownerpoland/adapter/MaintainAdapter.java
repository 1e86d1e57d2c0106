/*
 * Binds each Maintain record to a row showing the requester, the request date, the amount with a
 * currency suffix and the plate number. setData replaces the list and redraws. getView reuses rows
 * through a Holder and normalises the date and money text before display.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Maintain;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MaintainAdapter extends BaseAdapter {

    class Holder {
        private TextView tv_proposer;
        private TextView tv_apply_time;
        private TextView tv_apply_money;
        private TextView tv_vehicle_number;
    }

    private Context context;
    /**
     * This pattern both parses and reformats sendrepairTime. Parsing reads only the leading
     * year-month-day, so any time of day after it is dropped from the shown text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ArrayList<Maintain> maintains = new ArrayList<Maintain>();

    public MaintainAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Maintain> maintains) {
        this.maintains = maintains;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return maintains.size();
    }

    @Override
    public Object getItem(int position) {
        return maintains.get(position);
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
            convertView = View.inflate(context, R.layout.adapter_maintain, null);
            holder.tv_proposer = (TextView) convertView.findViewById(R.id.tv_proposer);
            holder.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);
            holder.tv_apply_money = (TextView) convertView.findViewById(R.id.tv_apply_money);
            holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // 处理 数据
        Maintain maintain = (Maintain) getItem(position);
        holder.tv_proposer.setText(maintain.sendrepairMan);
        // The raw value is set first, so if parsing below fails the row still shows the
        // unformatted string rather than leftover text from a recycled view.
        holder.tv_apply_time.setText(maintain.sendrepairTime);
        if(!StringUtil.isEmpty(maintain.sendrepairTime)){
            try {
                holder.tv_apply_time.setText(sdf.format(sdf.parse(maintain.sendrepairTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            holder.tv_apply_time.setText("");
        }
        // The currency suffix is appended with no space. It is the localized "yuan" string when
        // the app runs in Chinese, and otherwise the unit UnitUtil returns for this context. An
        // empty amount clears the field, so a recycled row shows no stale value.
        if(!StringUtil.isEmpty(maintain.money)){
            if(MyApplication.isChinese){
                holder.tv_apply_money.setText(maintain.money + context.getString(R.string.yuan));
            }else {
                holder.tv_apply_money.setText(maintain.money + UnitUtil.getCurrencyUnit(context));
            }
        }else{
            holder.tv_apply_money.setText("");
        }
        holder.tv_vehicle_number.setText(maintain.lpn);

        return convertView;
    }
}
