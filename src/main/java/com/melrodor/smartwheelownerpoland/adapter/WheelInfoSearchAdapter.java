/*
 * Shows a flat wheel list for one vehicle, with a header holding the vehicle's image and plate
 * number above the first wheel only. The caller passes the wheels, the plate text and the icon
 * location together to setData. getView draws the header from those two values. Each wheel row is
 * drawn as WheelAdapter does: position, tread depth, status colour and mileage percentage. Rows
 * are recycled through a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2Son;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WheelInfoSearchAdapter extends BaseAdapter {

    private ArrayList<WheelInfo2Son> wheelInfo2Sons = new ArrayList<>();
    private Context context;
    protected ImageLoader imageLoader;
    /**
     * Header values supplied through setData. They apply to the whole list and are not read from
     * any wheel.
     */
    private String iconUrl;
    private String vehicle_namber;

    public WheelInfoSearchAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public void setData(ArrayList<WheelInfo2Son> wheelInfo2Sons, String vehicle_namber, String iconUrl) {
        this.wheelInfo2Sons = wheelInfo2Sons;
        this.vehicle_namber = vehicle_namber;
        this.iconUrl = iconUrl;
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
            inflate = View.inflate(context, R.layout.adapter_wheel_info_search, null);
            holder.ll_head = inflate.findViewById(R.id.ll_head);
            holder.iv_brand = (ImageView) inflate.findViewById(R.id.iv_brand);
            holder.tv_vehicle_number = (TextView) inflate.findViewById(R.id.tv_vehicle_number);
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
        // "-1" or an empty depth shows blank, and anything else gets the unit appended, so "8"
        // shows "8mm".
        if ("-1".equals(item.wheelPatternDepth) || StringUtil.isEmpty(item.wheelPatternDepth)) {
            holder.tv_tread_depth.setText("");
        } else {
            holder.tv_tread_depth.setText(item.wheelPatternDepth + "mm");
        }
        // The header is filled and shown only on row 0. Other rows just hide it, so a recycled
        // former first row keeps stale header contents, but out of sight.
        if (i == 0) {
            holder.ll_head.setVisibility(View.VISIBLE);
            imageLoader.displayImage(iconUrl, holder.iv_brand);
            holder.tv_vehicle_number.setText(vehicle_namber);
        } else {
            holder.ll_head.setVisibility(View.GONE);
        }

        // The matched status text or a dash keeps the status black. Anything else, null included,
        // turns it pink.
        if ("正常".equals(item.warningStatus) || "-".equals(item.warningStatus)) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.comm_text_pink_color));
        }

        if (!StringUtil.isEmpty(item.milePercent)) {
            // The fraction is truncated to a whole percent, and 90 or more turns pink: "0.5" gives
            // 50 in black, "1" gives 100 in pink. Text that is not a number throws
            // NumberFormatException.
            int milePercent = (int) (Float.valueOf(item.milePercent)*100);
            holder.tv_mileage.setText(milePercent + "%");
            if (milePercent >= 90) {
                holder.tv_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_pink_color));
            } else {
                holder.tv_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
            }
        } else {
            // Blanked so a recycled row shows no percentage left from another wheel.
            holder.tv_mileage.setText("");
        }
        holder.tv_status.setText(item.warningStatus);
        return inflate;
    }

    class Holder {
        private View ll_head;
        private ImageView iv_brand;
        private TextView tv_vehicle_number;
        private TextView tv_position;
        private TextView tv_tread_depth;
        private TextView tv_status;
        private TextView tv_mileage;

    }
}
