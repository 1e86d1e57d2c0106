/*
 * Shows one grid cell per FleetDriveBean, with its title and count over a coloured gradient.
 * setData swaps in the whole list and asks the grid to redraw. getView inflates a cell only once
 * and keeps its views in a Holder stored as the view tag. On each bind it picks the background
 * from the position and copies the bean's two fields into the text views.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.FleetDriveBean;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class QvGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setData is called. setData stores the caller's
     * list reference itself, not a copy.
     */
    private ArrayList<FleetDriveBean> beans = new ArrayList<FleetDriveBean>();

    public QvGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<FleetDriveBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public FleetDriveBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the three views found in one inflated cell, so a recycled cell skips findViewById.
     */
    class Holder {
        private TextView tv_title;
        private AutofitTextView tv_count;

        private View lin_qvbg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_gv_qvdata, null);

            holder.lin_qvbg = convertView.findViewById(R.id.lin_qvbg);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_count = (AutofitTextView) convertView.findViewById(R.id.tv_count);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Background cycles through four gradients by position
        int res = position % 4;

        // Example: position 6 gives 6 % 4 = 2, so the cell gets the dark blue gradient. Positions
        // 0, 4 and 8 all share blue.
        switch (res) {
            case 0:
                holder.lin_qvbg.setBackgroundResource(R.drawable.gradient_blue);
                break;
            case 1:
                holder.lin_qvbg.setBackgroundResource(R.drawable.gradient_green);
                break;
            case 2:
                holder.lin_qvbg.setBackgroundResource(R.drawable.gradient_dark_blue);
                break;
            case 3:
                holder.lin_qvbg.setBackgroundResource(R.drawable.gradient_orange);
                break;
            default:
                break;
        }

        // The bean is looked up by the same position that chose the background, so a bean keeps
        // its colour only while its index in the list stays the same.
        FleetDriveBean javabean = getItem(position);
        holder.tv_title.setText(javabean.title);
        holder.tv_count.setText(javabean.count);

        return convertView;
    }

}
