/*
 * Backs the fleet-name query list with one row per vehicle team, each showing the team name in an
 * adapter_fleet_name_query row. setData swaps the backing list and redraws, and getView reuses
 * rows together with their cached TextView.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;

import java.util.ArrayList;

public class VehicleTeamQueryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VehicleTeamsBean> list = new ArrayList<>();

    public VehicleTeamQueryAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<VehicleTeamsBean> list) {
        // Keeps the caller's list itself; passing null makes the next getCount throw a
        // NullPointerException.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VehicleTeamsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as id, so ids shift when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_fleet_name_query, null);
            holder.et_fleet_name = (TextView) convertView.findViewById(R.id.et_fleet_name);
            convertView.setTag(holder);
        } else {
            // Reused rows keep their Holder in the view tag, which saves a findViewById on each
            // bind.
            holder = (Holder) convertView.getTag();
        }
        VehicleTeamsBean bean = getItem(position);
        holder.et_fleet_name.setText(bean.getName());
        return convertView;
    }

    class Holder {
        private TextView et_fleet_name;
    }
}
