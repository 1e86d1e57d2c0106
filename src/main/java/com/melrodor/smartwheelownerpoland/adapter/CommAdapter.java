/*
 * Shows a list of plain strings, one per row, in a single text view. setData swaps in the caller's
 * list and redraws, and getView reuses recycled rows through a Holder kept in the view's tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

import java.util.ArrayList;

public class CommAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is empty until setData, which keeps the caller's list itself rather than a copy.
     */
    private ArrayList<String> list = new ArrayList<String>();

    public CommAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = View.inflate(context, R.layout.adapter_comm, null);
            holder.tv_comm = (TextView) convertView.findViewById(R.id.tv_comm);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem is declared to return Object, so the cast restores the String stored in the
        // list.
        String item = (String) getItem(position);
        holder.tv_comm.setText(item);
        return convertView;
    }

    class Holder {
        private TextView tv_comm;
    }
}
