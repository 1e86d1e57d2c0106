/*
 * Lists ranking rows, one per RankCustomerBean. Each row shows a medal or number for the place,
 * the vin with a dash, an arrow with the size of the rank change, a count line and the group name.
 * setData replaces the list and triggers a redraw. getView reuses row views through a Holder kept
 * in the view tag and rewrites each shown field on every call, so a recycled row keeps no text
 * from its last item. It inflates the adapter_rankfuel layout and hides the two extra bottom
 * labels in it.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RankCustomerBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class RankCustomerAdapter extends BaseAdapter {
    /**
     * Starts empty, so no rows show before setData. setData keeps the caller's list reference, so
     * changes made to that list later appear only after another notifyDataSetChanged.
     */
    private ArrayList<RankCustomerBean> mList = new ArrayList<RankCustomerBean>();
    private Context context;

    public RankCustomerAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<RankCustomerBean> mList) {
        this.mList = mList;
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
        /**********Holder获取所有控件 *****************/
        Holder holder = null;
        // Inflates a row only when no recycled view is passed in. The Holder set as the tag is
        // what the else branch reads back, so both branches must use this same Holder type.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_rankfuel, null);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_rank_lpn = (TextView) convertView.findViewById(R.id.tv_rank_lpn);
            holder.tv_groupname = (TextView) convertView.findViewById(R.id.tv_groupname);
            holder.tv_rank_type = (TextView) convertView.findViewById(R.id.tv_rank_type);
            holder.tv_rank_value = (TextView) convertView.findViewById(R.id.tv_rank_value);

            holder.tv_bt_left = (TextView) convertView.findViewById(R.id.tv_bt_left);
            holder.tv_bt_mid = (TextView) convertView.findViewById(R.id.tv_bt_mid);
            holder.tv_bt_right = (TextView) convertView.findViewById(R.id.tv_bt_right);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv_bt_right.setVisibility(View.GONE);
        /**********获取对应数据 ******************/
        RankCustomerBean item = (RankCustomerBean) getItem(position);

        // item.rank is a string. parseInt throws NumberFormatException unless it holds a plain
        // decimal integer, so input such as an empty string or "1.0" fails here.
        int rank = Integer.parseInt(item.rank);

        // Text is cleared first because places 1 to 3 show only a drawable. Without this, a
        // recycled row that held place 12 would keep "12" over the medal.
        holder.tv_rank.setText("");
        switch (rank) {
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
                // Removes any medal left by a recycled top-three row before the number is written.
                // For example, rank 7 shows the text "7" with no background.
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(item.rank + "");
                break;
        }

        holder.tv_rank_lpn.setText(item.vin + " - ");

        // The sign of rankDiff picks the arrow, and only the magnitude is shown. So -4 shows a
        // down arrow with "4", and 0 shows "--".
        if (item.rankDiff > 0) {// 上升
            holder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            holder.tv_rank_value.setText(String.valueOf(item.rankDiff));
        } else if (item.rankDiff < 0) {// 下降
            holder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            holder.tv_rank_value.setText(String.valueOf(item.rankDiff * -1));
        } else {// 不升不降
            holder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            holder.tv_rank_value.setText("--");
        }
        // When StringUtil.isAnyEmpty reports the count empty, the same label is kept with "--" in
        // place of the number.
        if (!StringUtil.isAnyEmpty(item.count)) {
            holder.tv_bt_left.setText("客訴次數:" + item.count + "次");
        } else {
            holder.tv_bt_left.setText("客訴次數: --次");
        }

        if (!StringUtil.isAnyEmpty(item.groupName)) {
            holder.tv_groupname.setText(item.groupName);
        } else {
            holder.tv_groupname.setText("");
        }
        // Both side labels of the bottom line stay hidden on every bind, so only the count label
        // is visible there.
        holder.tv_bt_mid.setVisibility(View.GONE);
        holder.tv_bt_right.setVisibility(View.GONE);

        return convertView;
    }

    class Holder {
        TextView tv_rank;
        TextView tv_rank_lpn;
        TextView tv_groupname;
        TextView tv_rank_type;
        TextView tv_rank_value;
        TextView tv_bt_left;
        TextView tv_bt_mid;
        TextView tv_bt_right;
    }

}
