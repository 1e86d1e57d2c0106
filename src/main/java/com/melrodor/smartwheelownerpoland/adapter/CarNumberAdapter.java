/*
 * Lists vehicle plate numbers, one per row, from CarNumber items. setData replaces the list and
 * redraws. getView inflates a new row or reuses a recycled one through the Holder in its tag, then
 * writes the item's vehiclePlantNo into the row's single text view.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.CarNumber;

import java.util.ArrayList;

public class CarNumberAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CarNumber> carNumbers = new ArrayList<>();

    public CarNumberAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy; it must not be null, because getCount reads its
     * size.
     */
    public void setData(ArrayList<CarNumber> carNumbers){
        this.carNumbers = carNumbers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return carNumbers.size();
    }

    @Override
    public Object getItem(int i) {
        return carNumbers.get(i);
    }

    /**
     * The position serves as the id, so ids are not stable across setData calls.
     */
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
            // The row's text view is found under the et_vehicle_number id and kept in the Holder
            // as tv_car_number.
            holder.tv_car_number = (TextView) convertView.findViewById(R.id.et_vehicle_number);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();
        CarNumber carNumber = (CarNumber) getItem(position);
        holder.tv_car_number.setText(carNumber.vehiclePlantNo);
        return convertView;
    }
    class Holder{
        private TextView tv_car_number;
    }
}
