/*
 * Shows one vehicle's trade statistics per day as four-column rows: day, price total, cost total
 * and profit total, with alternating row backgrounds. The list is replaced through
 * setTradeStatisticsMonthDayVehicles, and getView copies the fields of the item at each position
 * straight into the row's text views without formatting.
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

public class TradeStatisticsVehicleMonthAdapter  extends BaseAdapter {

    private ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsVehicleMonthVehicles=new ArrayList<TradeStatisticsMonthDayVehicle>();

    private Context context;

    public TradeStatisticsVehicleMonthAdapter(Context context)
    {
        this.context=context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws; passing null makes the next
     * getCount throw a NullPointerException.
     */
    public void setTradeStatisticsMonthDayVehicles(ArrayList<TradeStatisticsMonthDayVehicle> tradeStatisticsVehicleMonthVehicles){
        this.tradeStatisticsVehicleMonthVehicles=tradeStatisticsVehicleMonthVehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tradeStatisticsVehicleMonthVehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return tradeStatisticsVehicleMonthVehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder  holder;
        if(convertView==null){
            // Four-column layout shared with the per-vehicle adapter, with the day in place of the
            // plate number.
            convertView=View.inflate(context, R.layout.adapter_motorcade_statistics_month,null);
            holder=new Holder();

            holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) convertView.findViewById(R.id.tv_forth);

            convertView.setTag(holder);
        }
        else{
            holder=(Holder) convertView.getTag();
        }
        TradeStatisticsMonthDayVehicle tradeStatisticsMonthDayVehicle=(TradeStatisticsMonthDayVehicle) getItem(position);

        holder.tv_first.setText(tradeStatisticsMonthDayVehicle.day);
        holder.tv_second.setText(tradeStatisticsMonthDayVehicle.priceTotal);
        holder.tv_third.setText(tradeStatisticsMonthDayVehicle.costTotal);
        holder.tv_forth.setText(tradeStatisticsMonthDayVehicle.profitTotal);


        // Even positions (0, 2, 4...) get st_bg_lvitem and odd ones white; both branches set a
        // colour because a recycled view would otherwise keep the colour of its previous position.
        if(position%2==0){
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        }else{
            convertView.setBackgroundResource(R.color.white);
        }



        return convertView;
    }

    /**
     * Caches the four TextViews in the view tag so findViewById runs only when a row is first
     * inflated.
     */
    class Holder{
        private TextView tv_first,tv_second,tv_third,tv_forth;
    }
}
