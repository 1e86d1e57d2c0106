/*
 * Builds a home-screen menu from MenuChild entries, with icons and, for one entry, live vehicle
 * and mileage figures. setData filters the incoming menu into the adapter's own childList, and
 * setHomePage supplies the figures. Both trigger a redraw and can be called in either order, since
 * getView fills the figures only once homePage is set. getView picks the icon from moduleFlag and
 * code: fixed drawables for known codes, a remote icon loaded with Glide for one module-2 code,
 * and a red vehicle icon otherwise.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.HomePage;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class CommListAdapter extends BaseAdapter {
    /**
     * The adapter owns this list and setData refills it in place, unlike the other adapters, which
     * keep the caller's list.
     */
    public ArrayList<MenuChild> childList = new ArrayList<MenuChild>();
    ImageLoader imageLoader;
    /**
     * This stays null until setHomePage is called, and getView checks it before reading any
     * totals.
     */
    HomePage homePage;
    private Context context;

    public CommListAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public void setData(ArrayList<MenuChild> list) {
        // Clearing first means each call replaces the menu instead of adding to it. The list
        // passed in must not be null.
        childList.clear();
        // For module "1" only the known menu codes are kept
        for (int i = 0; i < list.size(); i++) {
            MenuChild child = list.get(i);
            // For example, entries with flag "1" and codes "WDCD" and "XYZ" keep only "WDCD",
            // while an entry with flag "2" is kept whatever its code is. Duplicate entries are
            // kept as given.
            if ("1".equals(child.moduleFlag)) {
                if ("WDCD".equals(child.code)) {
                    childList.add(child);
                }
                if ("ZNGC_CLSJ".equals(child.code)) {
                    childList.add(child);
                }
                if ("CLDM".equals(child.code)) {
                    childList.add(child);
                }
                if ("ZNGC_CLXX_S".equals(child.code)) {
                    childList.add(child);
                }
            } else {
                childList.add(child);
            }
        }

        notifyDataSetChanged();
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childList.size();
    }

    @Override
    public MenuChild getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing carries
        // over from a recycled row.
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.adapter_comm_list, null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.ll_day_mile = convertView.findViewById(R.id.ll_day_mile);
        holder.tv_day_mile = (TextView) convertView.findViewById(R.id.tv_day_mile);
        holder.tv_online_total_vehicle = (AutofitTextView) convertView.findViewById(R.id.tv_online_total_vehicle);
        convertView.setTag(holder);
        MenuChild item = getItem(position);
        // The counter and the mileage block both start hidden, and only the WDCD row makes them
        // visible. INVISIBLE keeps their space in the layout.
        holder.tv_online_total_vehicle.setVisibility(View.INVISIBLE);
        holder.ll_day_mile.setVisibility(View.INVISIBLE);
        holder.tv_name.setText(item.name);
        if ("1".equals(item.moduleFlag)) {
            if ("WDCD".equals(item.code)) {
                holder.tv_online_total_vehicle.setVisibility(View.VISIBLE);
                holder.ll_day_mile.setVisibility(View.VISIBLE);
                if (homePage != null) {
                    // Shows the running count over the total; for example, 12 running out of 40
                    // shows " 12/40".
                    holder.tv_online_total_vehicle.setText(" " + homePage.runningVehicle + "/"
                            + homePage.vehiclesTotal);
                }
                // Pattern "0" rounds to a whole number, half-even. For example, "12.5" gives "12"
                // and "13.5" gives "14". The symbols are UK's; the default locale is left as it is.
                DecimalFormat df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.UK));

                if (homePage != null) {
                    // mileTodayTotal is parsed as a float before rounding, so it must be a numeric
                    // string: null throws NullPointerException and text such as "abc" throws
                    // NumberFormatException.
                    String formatMile = df.format(Float.parseFloat(homePage.mileTodayTotal));
                    // In Chinese, the rounded figure is followed by the gongli string. Otherwise
                    // UnitUtil converts the figure and appends its own unit for the context.
                    if (MyApplication.isChinese) {
                        holder.tv_day_mile.setText(formatMile + context.getString(R.string.gongli));
                    } else {
                        holder.tv_day_mile.setText(UnitUtil.getMileageValue(formatMile, context)
                                + UnitUtil.getMileageUnit(context));
                    }
                }
                holder.iv_icon.setImageResource(R.drawable.vehicle_thing_icon);
            } else if ("ZNGC_CLSJ".equals(item.code)) {
                holder.iv_icon.setImageResource(R.drawable.vehicle_thing2);
            } else if ("CLDM".equals(item.code)) {
                holder.iv_icon.setImageResource(R.drawable.vehicle_call);
            } else if ("ZNGC_CLXX_S".equals(item.code)) {
                holder.iv_icon.setImageResource(R.drawable.tire_info_home);
            } else {
                Glide.with(context).load("").placeholder(R.drawable.vehicle_red_icon).into(holder.iv_icon);
            }
        } else if ("2".equals(item.moduleFlag)) {
            if ("ZDGJC1".equals(item.code)) {
                // Every occurrence of "groupapp" is removed from the base URL before iconPath is
                // appended. The same red vehicle icon is shown while the image loads and if
                // loading fails.
                String url = URLInterface.baseUrl.replace("groupapp", "") + item.iconPath;
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.vehicle_red_icon)
                        .error(R.drawable.vehicle_red_icon)
                        .into(holder.iv_icon);
            } else {
                // Module-2 entries with any other code use the red vehicle icon.
                holder.iv_icon.setImageResource(R.drawable.vehicle_red_icon);
            }
        } else {
            // Entries with any other module flag also get the red vehicle icon.
            holder.iv_icon.setImageResource(R.drawable.vehicle_red_icon);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name, tv_day_mile;
        private ImageView iv_icon;
        private View ll_day_mile;
        private AutofitTextView tv_online_total_vehicle;
    }

}
