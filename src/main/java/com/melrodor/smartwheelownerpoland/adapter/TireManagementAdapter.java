/*
 * Binds a list of TireManagement records into rows of a list, each row showing the tire's wear
 * ratio, the plate with its wheel position, the item name, brand and tire code. setData swaps in a
 * new list and redraws, and getView fills each recycled row from the record at its position. Wear
 * text depends on MyApplication.isChinese: Chinese uses the raw value with a fixed unit string,
 * other languages convert the value and unit through UnitUtil.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireManagement;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TireManagementAdapter extends BaseAdapter {

    private ArrayList<TireManagement> tireManagements = new ArrayList<>();
    private Context context;
    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TireManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws; getCount reads it directly, so it must not be null.
     */
    public void setData(ArrayList<TireManagement> tireManagements) {
        this.tireManagements = tireManagements;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tireManagements.size();
    }

    @Override
    public Object getItem(int position) {
        return tireManagements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row inflates the layout and caches its text views, while a
        // recycled row reuses them from its tag.
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_tire_management, null);

            holder.tv_mohaobi = (TextView) convertView.findViewById(R.id.tv_mohaobi);
            holder.tv_lpn = (TextView) convertView.findViewById(R.id.tv_lpn);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.tv_tire_code = (TextView) convertView.findViewById(R.id.tv_tire_code);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TireManagement tireManagement = (TireManagement) getItem(position);

        // With a wear value, Chinese shows it unchanged plus the kmmm string, and other languages
        // show the UnitUtil-converted value plus its unit. Without one, Chinese shows "--" with
        // the unit and other languages show nothing.
        if (!StringUtil.isEmpty(tireManagement.mileageWearRateTotal)) {

            if (MyApplication.isChinese) {
                holder.tv_mohaobi.setText(tireManagement.mileageWearRateTotal + context.getString(R.string.kmmm));
            } else {
                holder.tv_mohaobi.setText(UnitUtil.getAbrasionValue(tireManagement.mileageWearRateTotal,context) + UnitUtil.getAbrasionUnit(context));
            }
        } else {
            if (MyApplication.isChinese) {
                holder.tv_mohaobi.setText("--" + context.getString(R.string.kmmm));
            } else {
                holder.tv_mohaobi.setText("");
            }
        }

        if (! StringUtil.isEmpty(tireManagement.wheelPositionNo+"")){
            // Shows the plate followed by the position label that Global.getWheelPoint derives
            // from the position number.
            holder.tv_lpn.setText(tireManagement.lpn + " " + Global.getWheelPoint(tireManagement.wheelPositionNo));
        }else {
            holder.tv_lpn.setText(tireManagement.lpn);
        }

        holder.tv_item_name.setText(tireManagement.projectName);
        holder.tv_brand.setText(tireManagement.wheelBrand);
        holder.tv_tire_code.setText(tireManagement.wheelCode);
        return convertView;
    }

    /**
     * Cached text views of one row, stored in the row's tag.
     */
    class Holder {
        private TextView tv_mohaobi;
        private TextView tv_lpn;
        private TextView tv_item_name;
        private TextView tv_brand;
        private TextView tv_tire_code;
    }
}
