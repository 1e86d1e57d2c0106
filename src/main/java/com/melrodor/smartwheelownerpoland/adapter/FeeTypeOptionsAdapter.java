/*
 * Lists FeeTypeOptions entries, one type name per row, in the same row layout and view id that
 * FeeTypesAdapter uses. setFeeTypeOptionses replaces the list with the caller's own and triggers a
 * redraw; rows are recycled with a Holder stored in the view tag, and no row background is set
 * here.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FeeTypeOptions;

import java.util.ArrayList;

public class FeeTypeOptionsAdapter extends BaseAdapter {

    private ArrayList<FeeTypeOptions> feeTypeOptionses = new ArrayList<>();

    private Context context;

    public FeeTypeOptionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return feeTypeOptionses.size();
    }

    public void setFeeTypeOptionses(ArrayList<FeeTypeOptions> feeTypeOptionses) {
        this.feeTypeOptionses = feeTypeOptionses;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return feeTypeOptionses.get(position);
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
            convertView = View.inflate(context, R.layout.adapter_car_number, null);
            // The layout's et_vehicle_number view is held as the type-name field; only its text is
            // set below.
            holder.tv_fee_type_options = convertView.findViewById(R.id.et_vehicle_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Reads the list directly rather than through getItem, with the same result.
        FeeTypeOptions feeTypeOptions = feeTypeOptionses.get(position);
        holder.tv_fee_type_options.setText(feeTypeOptions.typeName);

        return convertView;
    }

    class Holder {
        private TextView tv_fee_type_options;
    }
}
