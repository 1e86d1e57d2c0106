/*
 * Lists fleet ranking rows, one per RankFleetBean. Each row shows the place as a medal or number,
 * the group name, a coloured arrow for the rank change, and a line of head, trailer and wheel
 * counts. setData replaces the list and redraws. getView reuses rows through a Holder in the view
 * tag and rewrites each shown field on every bind, so recycled rows carry no text over.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RankFleetBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankFleetAdapter extends BaseAdapter {
    /**
     * Starts empty, so nothing shows before setData. setData stores the caller's list reference.
     */
    private ArrayList<RankFleetBean> list = new ArrayList<RankFleetBean>();
    private Context context;

    public RankFleetAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<RankFleetBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the bean type directly, so getView needs no cast.
     */
    @Override
    public RankFleetBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**********Holder获取所有控件 *****************/
        Holder holder = null;
        // Inflates only when no recycled view is given. Otherwise the Holder saved as the tag
        // supplies the five text views.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_rankfleet, null);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_fleet_name = (TextView) convertView.findViewById(R.id.tv_fleet_name);
            holder.tv_rank_type = (TextView) convertView.findViewById(R.id.tv_rank_type);
            holder.tv_rank_value = (TextView) convertView.findViewById(R.id.tv_rank_value);
            holder.tv_fleet_count = (TextView) convertView.findViewById(R.id.tv_fleet_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        /**********获取对应数据 ******************/
        RankFleetBean item = getItem(position);

        int rankno = item.getRankno();

        // Cleared because ranks 1 to 3 show only a medal, and a reused row may still hold a
        // number.
        holder.tv_rank.setText("");
        switch (rankno) {
            case 1:
                holder.tv_rank.setBackgroundResource(R.drawable.rank_1);
                break;
            case 2:
                holder.tv_rank.setBackgroundResource(R.drawable.rank_2);
                break;
            case 3:
                holder.tv_rank.setBackgroundResource(R.drawable.rank_3);
                break;
            default:
                // Drops any leftover medal. For example, rankno 8 shows "8" on no background.
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(item.getRankno() + "");
                break;
        }

        // A missing group name shows "--" rather than staying blank.
        if (!StringUtil.isAnyEmpty(item.getGroupname())) {
            holder.tv_fleet_name.setText(item.getGroupname());
        } else {
            holder.tv_fleet_name.setText("--");
        }

        // The sign picks the arrow and colour, and the magnitude is shown. For example, 5 gives
        // green "5", -5 gives red "5", and 0 gives a blue "--". The colour is set each time
        // because recycled rows keep the last one.
        if (item.getRankno3() > 0) {// 上升
            holder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            holder.tv_rank_value.setText(String.valueOf(item.getRankno3()));
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.green_009966));
        } else if (item.getRankno3() < 0) {// 下降
            holder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            holder.tv_rank_value.setText(String.valueOf(item.getRankno3() * -1));
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.red_d81e06));
        } else {// 不升不降
            holder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            holder.tv_rank_value.setText("--");
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.tw_notice_blue));
        }


        // Example: with counts 4, 6 and 40 the line reads head label:4 | trailer label:6 | wheel
        // label:40. Each label comes from the localized strings, in that order.
        String fleetstring = context.getString(R.string.tw_head_car) + ":" + item.getVehicleHeadCount() + " | " + context.getString(R.string.tw_sub_car) + ":" + item.getVehicleTrailerCount() + " | " +
                context.getString(R.string.wheel2) + ":" + item.getVehicleWheelCount();
        holder.tv_fleet_count.setText(fleetstring);

        return convertView;
    }

    class Holder {
        TextView tv_rank;
        TextView tv_fleet_name;
        TextView tv_rank_type;
        TextView tv_rank_value;
        TextView tv_fleet_count;
    }

}
