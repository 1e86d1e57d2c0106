/*
 * Binds fuel-ranking entries to list rows for an Android list view. The owner hands over a list
 * through setData, which replaces the held reference and asks the view to redraw. The list view
 * then calls getCount, getItem and getView, and getView fills a row inflated from
 * adapter_rankfuel. The row's seven text views are cached in a Holder stored as the row's tag, so
 * recycled rows skip the lookups. Each row shows the rank as a medal or a number, the plate with a
 * rank-change arrow and amount, total fuel, fuel per hundred and the group name.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.FuelRankBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RankFuelAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 until setData is first called.
     */
    private List<FuelRankBean> mList = new ArrayList<FuelRankBean>();
    /**
     * Used to inflate rows and to read strings, drawables and colours.
     */
    private Context context;

    public RankFuelAdapter(Context context) {
        super();
        this.context = context;

    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list appear only after
     * another notify. A null list would make getCount throw.
     */
    public void setData(List<FuelRankBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row position rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in a new Holder. Otherwise the Holder is read back from the tag set here.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_rankfuel, null);

            holder.tv_rank              = convertView.findViewById(R.id.tv_rank);
            holder.tv_rank_lpn          = convertView.findViewById(R.id.tv_rank_lpn);
            holder.tv_groupname         = convertView.findViewById(R.id.tv_groupname);
            holder.tv_rank_type         = convertView.findViewById(R.id.tv_rank_type);
            holder.tv_rank_value        = convertView.findViewById(R.id.tv_rank_value);
            holder.tv_bt_left           = convertView.findViewById(R.id.tv_bt_left);
            holder.tv_bt_right          = convertView.findViewById(R.id.tv_bt_right);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();

        }
        FuelRankBean bean = (FuelRankBean) getItem(position);
        int rankNo = bean.getRankno();

        // Clears any number left by a recycled row, since ranks 1 to 3 show only a drawable.
        holder.tv_rank.setText("");
        switch (rankNo) {
            case 1: {
                holder.tv_rank.setBackgroundResource(R.drawable.rank_1);
                break;
            }
            case 2: {
                holder.tv_rank.setBackgroundResource(R.drawable.rank_2);
                break;
            }
            case 3: {
                holder.tv_rank.setBackgroundResource(R.drawable.rank_3);
                break;
            }
            default: {
                // Any rank other than 1 to 3 drops the background, because a recycled row may
                // still carry a medal drawable.
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(bean.getRankno() + "");
                break;
            }
        }

        holder.tv_rank_lpn.setText(bean.getLpn() +" - ");
        // The sign of the rank change picks the arrow and colour, and a negative change is shown
        // as its magnitude. For example, -4 gives a red down arrow and "4", 5 gives a green up
        // arrow and "5", and 0 gives a right arrow and "--".
        if(bean.getRankno3()>0){
            holder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            holder.tv_rank_value.setText(String.valueOf(bean.getRankno3()));
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.green_009966));
        }else if(bean.getRankno3()<0){
            holder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            holder.tv_rank_value.setText(String.valueOf(bean.getRankno3()*-1));
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.red_d81e06));
        }else{
            holder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            holder.tv_rank_value.setText("--");
            holder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.tw_notice_blue));
        }
        // The emptiness check runs on the value's string form, made by concatenating it with an
        // empty string. Both branches keep the "L" suffix.
        if (!StringUtil.isAnyEmpty(""+bean.getTotalConsumeVolume())) {
            holder.tv_bt_left.setText(context.getString(R.string.tw_total_fuel)+bean.getTotalConsumeVolume()+"L");
        }else{
            holder.tv_bt_left.setText(context.getString(R.string.tw_total_fuel)+" --L");
        }
        if (!StringUtil.isAnyEmpty(""+bean.getOilMileageRate())) {
            holder.tv_bt_right.setText(context.getString(R.string.fuel_per_hundred)+":"+bean.getOilMileageRate()+"L");
        }else{
            holder.tv_bt_right.setText(context.getString(R.string.fuel_per_hundred)+": --L");
        }

        // An empty group name sets "" explicitly, so a recycled row does not keep the previous
        // entry's group.
        if (!StringUtil.isAnyEmpty(bean.getGroupname())) {
            holder.tv_groupname.setText(bean.getGroupname());
        }else {
            holder.tv_groupname.setText("");
        }
        return convertView;
    }

    class Holder {
        TextView tv_rank;
        TextView tv_rank_lpn;
        TextView tv_groupname;
        TextView tv_rank_type;
        TextView tv_rank_value;
        TextView tv_bt_left;
        TextView tv_bt_right;

    }

}
