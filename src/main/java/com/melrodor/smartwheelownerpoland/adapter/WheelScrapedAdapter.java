/*
 * Lists wheel scrap counts by year and month. A row whose month is "0" and whose count is "00"
 * acts as a year marker. It reveals the year block with that year's total and fills the month and
 * count columns with column-title strings from resources. Every other row hides the year block and
 * shows its own month and count. Rows are recycled through a Holder stored in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedSon;

import java.util.ArrayList;

public class WheelScrapedAdapter extends BaseAdapter {

    private ArrayList<WheelScrapedSon> wheelScrapedSons = new ArrayList<>();
    private Context context;

    public WheelScrapedAdapter(Context context) {
        this.context = context;
    }

    public void setWheelScrapedSons(ArrayList<WheelScrapedSon> wheelScrapedSons) {
        this.wheelScrapedSons = wheelScrapedSons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wheelScrapedSons.size();
    }

    @Override
    public Object getItem(int i) {
        return wheelScrapedSons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = view;
        Holder holder = null;
        if (inflate == null) {
            holder = new Holder();
            inflate = View.inflate(context, R.layout.adapter_wheel_scraped, null);
            holder.ll_year = inflate.findViewById(R.id.ll_year);
            holder.tv_year = (TextView) inflate.findViewById(R.id.tv_year);
            holder.tv_year_scraped_count = (TextView) inflate.findViewById(R.id.tv_year_scraped_count);
            holder.tv_month = (TextView) inflate.findViewById(R.id.tv_month);
            holder.tv_month_scraped_count = (TextView) inflate.findViewById(R.id.tv_month_scraped_count);
            inflate.setTag(holder);
        } else {
            holder = (Holder) inflate.getTag();
        }
        WheelScrapedSon item = (WheelScrapedSon) getItem(i);
        // Both tests are exact text matches. A count of "0" instead of "00", or a month of "00",
        // makes an ordinary month row.
        if ("0".equals(item.month) && "00".equals(item.retireCount)){
            holder.ll_year.setVisibility(View.VISIBLE);
            holder.tv_year.setText(item.year);
            // The year's total is taken from this marker row, not summed from the month rows.
            holder.tv_year_scraped_count.setText(item.yearTetireToTal);
            holder.tv_month.setText(context.getString(R.string.month_yuefen));
            holder.tv_month_scraped_count.setText(context.getString(R.string.scrapped_item));
        }else {
            // Hidden explicitly, since a recycled view may come from a year-marker row.
            holder.ll_year.setVisibility(View.GONE);
            holder.tv_month.setText(item.month);
            holder.tv_month_scraped_count.setText(item.retireCount);
        }
        return inflate;
    }

    class Holder {
        private View ll_year;
        private TextView tv_year;
        private TextView tv_year_scraped_count;
        private TextView tv_month;
        private TextView tv_month_scraped_count;

    }
}
