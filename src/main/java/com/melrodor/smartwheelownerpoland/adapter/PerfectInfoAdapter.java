/*
 * Lists PerfectInfoList items, one row per item showing only its lpn field. setData swaps in the
 * given list and redraws, and rows are reused through a Holder kept in each view's tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.PerfectInfoList;

import java.util.ArrayList;

public class PerfectInfoAdapter extends BaseAdapter  {
    private ArrayList<PerfectInfoList> PerfectInfoLists = new ArrayList<>();
    private Context context;

    public PerfectInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as the same object the caller passed, not a copy, so later changes the
     * caller makes show up on the next redraw.
     */
    public void setData(ArrayList<PerfectInfoList> PerfectInfoLists) {
        this.PerfectInfoLists = PerfectInfoLists;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return PerfectInfoLists.size();
    }

    @Override
    public Object getItem(int position) {
        return PerfectInfoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        // A row is inflated only when no recycled view is offered. Its single text view is then
        // looked up once and cached in the Holder.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_perfect_info, null);

            holder.tv_vehicle_number = (TextView) view.findViewById(R.id.tv_vehicle_number);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        PerfectInfoList model = (PerfectInfoList) getItem(index);

        // Each bind overwrites the plate text, so a recycled row never keeps an earlier item's
        // plate.
        holder.tv_vehicle_number.setText(model.lpn);


        return view;
    }

    class Holder {
        private TextView tv_vehicle_number;

    }





}
