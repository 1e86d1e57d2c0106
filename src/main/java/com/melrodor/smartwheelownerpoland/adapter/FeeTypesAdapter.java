/*
 * Lists FeeTypes entries by feeTypeName, one per row, reusing the same row layout and view id as
 * FeeTypeOptionsAdapter. setFeeTypes replaces the held list with the caller's own and redraws;
 * each row keeps its looked-up text view in a Holder on its tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FeeTypes;

import java.util.ArrayList;

public class FeeTypesAdapter extends BaseAdapter {

    private ArrayList<FeeTypes> feeTypes = new ArrayList<>();

    private Context context;

    public FeeTypesAdapter(Context context) {
        this.context = context;
    }

    public void setFeeTypes(ArrayList<FeeTypes> feeTypes) {
        this.feeTypes = feeTypes;
        // Without this call the list view would keep showing the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return feeTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflation and lookup happen only for new rows; recycled ones take the Holder back from
        // the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_car_number, null);
            holder.tv_year_month = convertView.findViewById(R.id.et_vehicle_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FeeTypes feeType = (FeeTypes) getItem(position);
        holder.tv_year_month.setText(feeType.feeTypeName);

        return convertView;
    }

    class Holder {
        private TextView tv_year_month;
    }
}
