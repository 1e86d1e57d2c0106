/*
 * Binds mileage-ranking entries to list rows, reusing the fuel ranking layout adapter_rankfuel and
 * the same seven view slots. setData swaps in the list and notifies the view, and getView then
 * draws each position. Each row shows the rank as a medal drawable for 1 to 3 or as a number, the
 * plate with a rank-change arrow, total mileage on the left, average mileage on the right, and the
 * group name. A Holder kept in each row's tag carries the looked-up views across recycling, so
 * every branch sets each view it uses.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.MileageRankBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankMileageAdapter extends BaseAdapter {
    /**
     * Empty until setData runs, which gives a count of 0.
     */
    private ArrayList<MileageRankBean> mList = new ArrayList<>();
    /**
     * Source of the inflater, label strings, drawables and colours used by getView.
     */
    private Context context;


    public RankMileageAdapter(Context context) {
        super();
        this.context = context;

    }
    /**
     * Stores the given reference rather than a copy, and the list must be non-null for getCount
     * and getItem to work.
     */
    public void setData(ArrayList<MileageRankBean> list){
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
        // Returns the position as the id, so ids are not tied to a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder ;
        // Inflates and caches the views only when no recycled row is offered. A recycled row
        // brings its Holder back through getTag.
        if (convertView == null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_rankfuel,null);

            holder.tv_rank              = convertView.findViewById(R.id.tv_rank);
            holder.tv_rank_lpn          = convertView.findViewById(R.id.tv_rank_lpn);
            holder.tv_groupname         = convertView.findViewById(R.id.tv_groupname);
            holder.tv_rank_type         = convertView.findViewById(R.id.tv_rank_type);
            holder.tv_rank_value        = convertView.findViewById(R.id.tv_rank_value);
            holder.tv_bt_left           = convertView.findViewById(R.id.tv_bt_left);
            holder.tv_bt_right          = convertView.findViewById(R.id.tv_bt_right);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();

        }
        MileageRankBean bean = (MileageRankBean) getItem(position);
        int rankNo = bean.getRankno();

        // Clears the old text first, because the medal cases below set only a background.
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
                // Removes a medal background a recycled row may still hold before showing the
                // plain rank number.
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(bean.getRankno() + "");
                break;
            }
        }

        holder.tv_rank_lpn.setText(bean.getLpn() +" - ");

        // The colour is set in every branch as well as the arrow, because recycled rows keep their
        // last colour. For example, 2 gives a green up arrow and "2", -3 gives a red down arrow
        // and "3", and 0 gives a right arrow and "--".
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
        // The value is turned into a string before the emptiness check. This left label gets a ":"
        // added here, while the right label's string is used as it is.
        if (!StringUtil.isAnyEmpty(""+bean.getTotalRunMileage())) {
            holder.tv_bt_left.setText(context.getString(R.string.total_mileage2)+":"+bean.getTotalRunMileage());
        }else{
            holder.tv_bt_left.setText(context.getString(R.string.total_mileage2)+": --");
        }
        if (!StringUtil.isAnyEmpty(""+bean.getAvgRunMileage())) {
            holder.tv_bt_right.setText(context.getString(R.string.tw_ave_mileage_mao)+bean.getAvgRunMileage());
        }else{
            holder.tv_bt_right.setText(context.getString(R.string.tw_ave_mileage_mao)+" --");
        }

        // Writes "" when there is no group name, so text from a recycled row is overwritten.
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
