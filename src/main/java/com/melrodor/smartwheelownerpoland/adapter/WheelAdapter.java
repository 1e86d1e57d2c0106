/*
 * Binds per-wheel rows showing position, tread depth, warning status and mileage percentage,
 * colouring status and mileage pink when they flag a problem. setData swaps in the list and
 * refreshes. getView reuses inflated rows through a Holder stored as the view tag. Every field is
 * therefore set on every bind, blanks included, so no text is left over from an earlier row.
 * WheelInfoAdapter builds one of these for each vehicle's nested wheel list.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2Son;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class WheelAdapter extends BaseAdapter {

    private ArrayList<WheelInfo2Son> wheelInfo2Sons = new ArrayList<>();
    private Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<WheelInfo2Son> wheelInfo2Sons) {
        this.wheelInfo2Sons = wheelInfo2Sons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wheelInfo2Sons.size();
    }

    @Override
    public Object getItem(int i) {
        return wheelInfo2Sons.get(i);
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
            inflate = View.inflate(context, R.layout.adapter_wheel, null);
            holder.tv_position = (TextView) inflate.findViewById(R.id.tv_position);
            holder.tv_status = (TextView) inflate.findViewById(R.id.tv_acc);
            holder.tv_tread_depth = (TextView) inflate.findViewById(R.id.tv_tread_depth);
            holder.tv_mileage = (TextView) inflate.findViewById(R.id.tv_mileage);
            inflate.setTag(holder);
        } else {
            holder = (Holder) inflate.getTag();
        }
        WheelInfo2Son item = (WheelInfo2Son) getItem(i);
        holder.tv_position.setText(item.wheelPositionNo);
        // A depth of "-1" or an empty value shows blank. Otherwise the unit is appended, so "8"
        // becomes "8mm".
        if ("-1".equals(item.wheelPatternDepth) || StringUtil.isEmpty(item.wheelPatternDepth)) {
            holder.tv_tread_depth.setText("");
        } else {
            holder.tv_tread_depth.setText(item.wheelPatternDepth + "mm");
        }

        // Only the status text matched here or a dash keeps the status black. Any other value,
        // including null, turns it pink.
        if ("正常".equals(item.warningStatus) || "-".equals(item.warningStatus)) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.comm_text_pink_color));
        }

        if (!StringUtil.isEmpty(item.milePercent)) {
            // The fraction is scaled to a percent and truncated by the int cast: "0.125" gives 12
            // and "1" gives 100. Text that is not a number throws NumberFormatException.
            int milePercent = (int) (Float.valueOf(item.milePercent)*100);
            holder.tv_mileage.setText(milePercent + "%");
            // At 90 percent or more the mileage turns pink. "0.75" gives 75 and stays black.
            if (milePercent >= 90) {
                holder.tv_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_pink_color));
            } else {
                holder.tv_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
            }
        } else {
            // Blanked so a recycled row shows no percentage from a previous wheel.
            holder.tv_mileage.setText("");
        }
        holder.tv_status.setText(item.warningStatus);
        return inflate;
    }

    class Holder {
        private TextView tv_position;
        private TextView tv_tread_depth;
        private TextView tv_status;
        private TextView tv_mileage;
    }
}
