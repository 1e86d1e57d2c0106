/*
 * Shows per-vehicle statistics, one MotorcadeStatisticsVehicle per list row, with its licence
 * plate field lpn, its mileage and its time total. setMotorcadeStatisticsVehicles swaps in a new
 * list and triggers a redraw, and getView fills recycled or freshly inflated rows from the record
 * at each position. Mileage goes through UnitUtil unless MyApplication.isChinese is set, and time
 * is shown as hours via DateUtil.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsVehicle;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class MotorcadeStatisticsVehicleAdapter extends BaseAdapter {
    /**
     * Initialised empty so the list shows no rows before data is set; the setter then holds the
     * caller's list object, not a copy.
     */
    private ArrayList<MotorcadeStatisticsVehicle> motorcadeStatisticsVehicles = new ArrayList<>();
    private Context context;

    public MotorcadeStatisticsVehicleAdapter(Context context) {
        this.context = context;
    }

    public void setMotorcadeStatisticsVehicles(ArrayList<MotorcadeStatisticsVehicle> motorcadeStatisticsVehicles) {
        this.motorcadeStatisticsVehicles = motorcadeStatisticsVehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return motorcadeStatisticsVehicles.size();
    }

    @Override
    public Object getItem(int i) {
        return motorcadeStatisticsVehicles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids are not tied to a vehicle.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflation and view lookups happen only for a null view; afterwards the Holder in the tag
        // supplies the cached text views.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_motorcade_statistics_vehicle, null);
            holder.tv_first = (TextView) view.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) view.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) view.findViewById(R.id.tv_third);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MotorcadeStatisticsVehicle motorcadeStatisticsVehicle = (MotorcadeStatisticsVehicle) getItem(i);
        holder.tv_first.setText(motorcadeStatisticsVehicle.lpn);
        if (MyApplication.isChinese) {
            holder.tv_second.setText(motorcadeStatisticsVehicle.mileTotal);
        } else {
            // When MyApplication.isChinese is off, the raw mileage string is handed to
            // UnitUtil.getMileageValue before display.
            holder.tv_second.setText(UnitUtil.getMileageValue(motorcadeStatisticsVehicle.mileTotal, context));
        }
        // An empty time total blanks the cell so a reused row doesn't keep the previous vehicle's
        // time.
        if (StringUtil.isEmpty(motorcadeStatisticsVehicle.timeTotal)) {
            holder.tv_third.setText("");
        } else {
            // A non-integer timeTotal makes parseInt throw NumberFormatException from getView.
            int time = Integer.parseInt(motorcadeStatisticsVehicle.timeTotal);
            // DecimalFormat is given UK symbols when it is built, to get a '.' separator. The
            // default locale of the process is left as it is.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
            // Float division by 3600 gives hours, e.g. "1800" becomes 0.5, formatted as "0.50" and
            // passed to DateUtil.hourToHourMin.
            String hour = df.format(time / 3600f);
            holder.tv_third.setText(DateUtil.hourToHourMin(hour, context));
        }
        // Rows alternate between st_bg_lvitem for even positions and white for odd ones, set every
        // time since views are recycled.
        if (i%2 == 0){
            view.setBackgroundResource(R.color.st_bg_lvitem);
        }else {
            view.setBackgroundResource(R.color.white);
        }
        return view;

    }

    class Holder {
        private TextView tv_first;
        private TextView tv_second;
        private TextView tv_third;
    }
}
