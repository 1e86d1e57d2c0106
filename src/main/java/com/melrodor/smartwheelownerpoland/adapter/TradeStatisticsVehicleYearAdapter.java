/*
 * Shows one row per TradeStatisticsMonthDayVehicle, with its month and its price, cost and profit
 * totals in four text cells. setTradeStatisticsMonthDayVehicles replaces the list and redraws.
 * getView then reuses recycled rows through a Holder kept in the view tag, and stripes the rows by
 * position.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsMonthDayVehicle;

import java.util.ArrayList;

public class TradeStatisticsVehicleYearAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty, so getCount returns 0 until a list is set.
     */
    private ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles = new ArrayList<>();

    public TradeStatisticsVehicleYearAdapter(Context context) {
        this.context = context;
    }

    public void setTradeStatisticsMonthDayVehicles(ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsMonthDayVehicles) {
        // The caller's list is held by reference, not copied.
        this.tradeStatisticsMonthDayVehicles = tradeStatisticsMonthDayVehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tradeStatisticsMonthDayVehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return tradeStatisticsMonthDayVehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        // A new row is inflated and its four text views are looked up once. A recycled row gets
        // them back from its tag, so no findViewById runs on scroll.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_motorcade_statistics_month, null);
            holder.tv_first = (TextView) view.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) view.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) view.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) view.findViewById(R.id.tv_forth);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle = (TradeStatisticsMonthDayVehicle) getItem(position);

        holder.tv_first.setText(tradeStatisticsMonthDayVehicle.month);
        holder.tv_second.setText(tradeStatisticsMonthDayVehicle.priceTotal);
        holder.tv_third.setText(tradeStatisticsMonthDayVehicle.costTotal);
        holder.tv_forth.setText(tradeStatisticsMonthDayVehicle.profitTotal);

        // Even positions (0, 2, 4) take st_bg_lvitem and odd ones take white. Both branches set a
        // background because a recycled row keeps the colour of the position it last showed.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            view.setBackgroundResource(R.color.white);
        }
        return view;
    }

    class Holder {
        private TextView tv_first;
        private TextView tv_second;
        private TextView tv_third;
        private TextView tv_forth;
    }

}
