/*
 * Shows one MotorcadeStatisticsMonth record per list row, with its month, vehicle total, mileage
 * and time total. setVehicleStatisticsMonths replaces the list and triggers a redraw, and getView
 * fills each row from the record at its position. Rows are recycled through a Holder stored in the
 * view's tag, and the striped background is applied to the inner lin_item view rather than to the
 * row itself.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class MotorcadeStatisticsMonthAdapter extends BaseAdapter {
    /**
     * Empty until the setter runs, so the list shows no rows; the setter stores the given list
     * itself, and passing null would make getCount throw.
     */
    private ArrayList<MotorcadeStatisticsMonth> vehicleStatisticsMonths = new ArrayList<>();
    private Context context;

    public MotorcadeStatisticsMonthAdapter(Context context) {
        this.context = context;
    }

    public void setVehicleStatisticsMonths(ArrayList<MotorcadeStatisticsMonth> vehicleStatisticsMonths) {
        this.vehicleStatisticsMonths = vehicleStatisticsMonths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vehicleStatisticsMonths.size();
    }

    @Override
    public Object getItem(int i) {
        return vehicleStatisticsMonths.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is returned as the id, so ids change whenever the data set is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a fresh row inflates the layout and looks up its views; the Holder saved with
        // setTag lets recycled rows reuse those lookups.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_motorcade_statistics_month, null);
            holder.tv_first = (TextView) view.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) view.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) view.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) view.findViewById(R.id.tv_forth);
            // lin_item is cached along with the text views because the alternating background is
            // applied to it instead of the root view.
            holder.lin_item = view.findViewById(R.id.lin_item);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MotorcadeStatisticsMonth vehicleStatisticsMonth = (MotorcadeStatisticsMonth) getItem(i);
        holder.tv_first.setText(vehicleStatisticsMonth.month);
        holder.tv_second.setText(vehicleStatisticsMonth.vehiclesTotal);
        // With MyApplication.isChinese set, the mileage string is shown as received; otherwise it
        // passes through UnitUtil.getMileageValue first.
        if (MyApplication.isChinese) {
            holder.tv_third.setText(vehicleStatisticsMonth.mileTotal);
        } else {
            holder.tv_third.setText(UnitUtil.getMileageValue(vehicleStatisticsMonth.mileTotal, context));
        }
        if (StringUtil.isEmpty(vehicleStatisticsMonth.timeTotal)) {
            holder.tv_forth.setText("");
        } else {
            // timeTotal must parse as an int, or NumberFormatException escapes getView.
            int time = Integer.parseInt(vehicleStatisticsMonth.timeTotal);
            // DecimalFormat is given UK symbols so that it uses a '.' separator whatever the
            // default locale is.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
            // Float division by 3600 gives hours to two decimals, e.g. "9000" becomes 2.5 and then
            // "2.50", which DateUtil.hourToHourMin turns into the displayed text.
            String hour = df.format(time / 3600f);
            holder.tv_forth.setText(DateUtil.hourToHourMin(hour, context));
        }
        // Both branches set a colour so a recycled row never keeps the stripe of its previous
        // position.
        if (i%2 == 0){
            holder.lin_item.setBackgroundResource(R.color.st_bg_lvitem);
        }else {
            holder.lin_item.setBackgroundResource(R.color.white);
        }
        return view;
    }

    class Holder {
        private TextView tv_first;
        private TextView tv_second;
        private TextView tv_third;
        private TextView tv_forth;
        private View lin_item;
    }
}
