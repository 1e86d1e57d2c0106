/*
 * Binds status-ranking entries to list rows using the same adapter_rankfuel layout as the fuel and
 * mileage lists. Only the left statistic, a status count, is filled, and the right slot is hidden.
 * Data enters through setData, which replaces the list and notifies the view. getView reuses rows
 * through a Holder in the view tag and reads the bean's public fields directly. The rank arrives
 * as a string and is parsed to choose between a medal drawable and a plain number.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RankStatusBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankStatusAdapter extends BaseAdapter {
    /**
     * Empty until setData is called, so the list shows no rows at first.
     */
    private ArrayList<RankStatusBean> mList = new ArrayList<>();
    private Context context;


    public RankStatusAdapter(Context context) {
        super();
        this.context = context;

    }
    /**
     * Keeps the caller's list reference, which must not be null, and triggers a redraw.
     */
    public void setData(ArrayList<RankStatusBean> list){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder ;
        // Builds and tags a Holder for a fresh row, or reads it back from a recycled one.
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
        // Hidden on every bind, whether the row is new or recycled, since this list has no second
        // statistic.
        holder.tv_bt_right.setVisibility(View.GONE);
        RankStatusBean bean = (RankStatusBean) getItem(position);
        // rank must hold a decimal integer string, or parseInt throws NumberFormatException and
        // the row cannot be drawn. For example, "12" parses to 12 and takes the default branch.
        int rankNo = Integer.parseInt(bean.rank);

        // Removes a number left on a recycled row before a medal case sets only the background.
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
                holder.tv_rank.setBackground(null);
                // Shows the raw string rather than the parsed number, so "07" parses to 7 but
                // displays as "07".
                holder.tv_rank.setText(bean.rank + "");
                break;
            }
        }

        // The plate slot shows the vin field here.
        holder.tv_rank_lpn.setText(bean.vin +" - ");
        // The sign of rankDiff picks the arrow, and the magnitude is shown. For example, -2 gives
        // a red down arrow and "2", and 0 gives a right arrow and "--". No text colour is set in
        // these branches.
        if(bean.rankDiff>0){
            holder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            holder.tv_rank_value.setText(String.valueOf(bean.rankDiff));
        }else if(bean.rankDiff<0){
            holder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            holder.tv_rank_value.setText(String.valueOf(bean.rankDiff*-1));

        }else{
            holder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            holder.tv_rank_value.setText("--");

        }
        // count is already a string and is checked as it is. The label is written inline in the
        // code rather than read from a string resource.
        if (!StringUtil.isAnyEmpty(bean.count)) {
            holder.tv_bt_left.setText("狀況次數:"+bean.count+"次");
        }else{
            holder.tv_bt_left.setText("狀況次數: --次");
        }

        if (!StringUtil.isAnyEmpty(bean.groupName)) {
            holder.tv_groupname.setText(bean.groupName);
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
