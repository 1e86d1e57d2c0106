/*
 * Binds task-ranking entries to list rows on the shared adapter_rankfuel layout, showing a task
 * total on the left and a finished count on the right. setData swaps in the list and notifies the
 * view. getView recycles rows through a Holder kept in the tag and reads the bean's public fields.
 * Unlike the other three adapters, getItem is declared to return RankTaskBean, so getView needs no
 * cast.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RankTaskBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankTaskAdapter extends BaseAdapter {
    /**
     * Empty at first, so getCount is 0 before setData runs.
     */
    private ArrayList<RankTaskBean> mList = new ArrayList<>();
    private Context context;


    public RankTaskAdapter(Context context) {
        super();
        this.context = context;

    }
    /**
     * Stores the given list reference, not a copy. A null list would break getCount.
     */
    public void setData(ArrayList<RankTaskBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RankTaskBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id changes when an entry moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder ;
        // Creates the row and its Holder only when nothing is recycled, and otherwise reuses the
        // Holder from the tag.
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
        RankTaskBean bean = getItem(position);
        // rank must parse as a decimal integer, or parseInt throws NumberFormatException. For
        // example, "3" gives the third medal and "15" gives the number 15.
        int rankNo = Integer.parseInt(bean.rank);

        // Clears the text first because the medal branches set only a background.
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
                // Drops any medal background a recycled row still carries.
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(bean.rank + "");
                break;
            }
        }

        holder.tv_rank_lpn.setText(bean.vin +" - ");

        // The sign of rankDiff chooses the arrow, and a negative value is shown as its magnitude.
        // For example, -5 gives a red down arrow and "5", and 0 gives a right arrow and "--".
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
        // taskSum and taskFinished are strings checked directly, and "--" stands in when one is
        // empty.
        if (!StringUtil.isAnyEmpty(bean.taskSum)) {
            holder.tv_bt_left.setText("任務總數:"+bean.taskSum);
        }else{
            holder.tv_bt_left.setText("任務總數: --");
        }
        if (!StringUtil.isAnyEmpty(bean.taskFinished)) {
            holder.tv_bt_right.setText("完成數:"+bean.taskFinished);
        }else{
            holder.tv_bt_right.setText("完成數: --");
        }

        // Sets "" for a missing group name so a recycled row's group is overwritten.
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
