/*
 * Binds vehicle ranking entries to list rows showing a rank badge or number, the fleet group name,
 * the change in rank and the plate number. setData replaces the list by reference and redraws.
 * getView fills a recycled row through its Holder and writes every field on each bind, so no value
 * from a previous entry remains. Empty names and plates fall back to "--".
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RankVehicleBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankVehicleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 before setData. Afterwards the adapter holds the caller's
     * own list, not a copy.
     */
    private ArrayList<RankVehicleBean> list = new ArrayList<RankVehicleBean>();

    public RankVehicleAdapter(Context context) {
        this.context = context;
    }
    public void setData(ArrayList<RankVehicleBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RankVehicleBean getItem(int position) {
        return list.get(position);
    }

    class Holder {
        TextView tv_rank;
        TextView tv_fleet_name;
        TextView tv_rank_type;
        TextView tv_rank_value;
        TextView tv_lpn;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder viewHolder;
        View view = convertView;
        // A new row is inflated and its five views are cached in a Holder tag only when there is
        // no row to reuse.
        if (view == null) {
            viewHolder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_rankvehicle, null);
            viewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.tv_fleet_name = (TextView) convertView.findViewById(R.id.tv_fleet_name);
            viewHolder.tv_rank_type = (TextView) convertView.findViewById(R.id.tv_rank_type);
            viewHolder.tv_rank_value = (TextView) convertView.findViewById(R.id.tv_rank_value);
            viewHolder.tv_lpn = (TextView) convertView.findViewById(R.id.tv_lpn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        RankVehicleBean info = getItem(position);
        int rank = info.rankno;
        // Reset before the switch so a recycled row that showed a plain number does not keep it
        // under a rank 1 to 3 badge. The default branch drops any badge left from such a row.
        viewHolder.tv_rank.setText("");
        switch (rank) {
            case 1:
                viewHolder.tv_rank.setBackgroundResource(R.drawable.rank_1);
                break;
            case 2:
                viewHolder.tv_rank.setBackgroundResource(R.drawable.rank_2);
                break;
            case 3:
                viewHolder.tv_rank.setBackgroundResource(R.drawable.rank_3);
                break;
            default:
                viewHolder.tv_rank.setBackground(null);
                viewHolder.tv_rank.setText(info.rankno + "");
                break;
        }
        if (StringUtil.isAnyEmpty(info.groupname)) {
            viewHolder.tv_fleet_name.setText("--");
        } else {
            viewHolder.tv_fleet_name.setText(info.groupname);
        }

        // Same sign rule as RankTireAdapter: -2 shows a red down arrow with "2", and 0 shows a
        // right arrow with "--".
        if (info.getRankno3() > 0) {
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            viewHolder.tv_rank_value.setText(String.valueOf(info.getRankno3()));
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.green_009966));
        } else if (info.getRankno3() < 0) {
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            viewHolder.tv_rank_value.setText(String.valueOf(info.getRankno3()*-1));
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.red_d81e06));
        } else {
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            viewHolder.tv_rank_value.setText("--");
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.tw_notice_blue));
        }

        if (StringUtil.isAnyEmpty(info.lpn)) {
            viewHolder.tv_lpn.setText("--");
        } else {
            viewHolder.tv_lpn.setText(info.lpn);
        }
        return convertView;
    }
}
