/*
 * Shows one row per QueryLpnFleetBean with the bean's name. setData swaps in the given list and
 * redraws, and rows are reused through a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;

import java.util.ArrayList;

public class QueryLpnFleetListAdapter extends BaseAdapter {
    private ArrayList<QueryLpnFleetBean> list = new ArrayList<>();
    private Context context;

    public QueryLpnFleetListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<QueryLpnFleetBean> list) {
        // Keeps the caller's list object itself; count, items and rows all come from it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QueryLpnFleetBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View view1;
        if (view == null){
            holder = new Holder();
            view1 = View.inflate(context, R.layout.adapter_lpn_fleet,null);
            holder.tv_lpn_fleet = (TextView)view1.findViewById(R.id.tv_lpn_fleet);

            view1.setTag(holder);
        }else {
            view1 = view;
            holder = (Holder) view1.getTag();
        }
        QueryLpnFleetBean bean = getItem(i);
        // Each bind overwrites the text, so a recycled row shows only the current bean's name.
        holder.tv_lpn_fleet.setText(bean.getName());

        return view1;
    }

    class Holder{
        private TextView tv_lpn_fleet;
    }
}
