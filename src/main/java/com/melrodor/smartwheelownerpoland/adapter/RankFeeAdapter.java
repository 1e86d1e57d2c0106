/*
 * Lists cost ranking rows, one per FeeRankBean. It reuses the adapter_rankexception layout, so
 * each row has the same place badge, trend arrow, summary line and collapsible nested grid. Here
 * the summary shows the total after a localized label, and the group name is filled in when
 * present. The nested SDGridView gets a new FeeGridAdapter over the bean's fee list. setData swaps
 * the list and redraws, and views are cached in a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adaptergrid.FeeGridAdapter;
import com.melrodor.smartwheelownerpoland.bean.FeeRankBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.SDGridView;

import java.util.ArrayList;

public class RankFeeAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before setData. setData keeps the passed list reference, not
     * a copy.
     */
    private ArrayList<FeeRankBean> templist = new ArrayList<FeeRankBean>();
    private Context context;

    public RankFeeAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<FeeRankBean> templist) {
        this.templist = templist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return templist.size();
    }

    @Override
    public Object getItem(int position) {
        return templist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /**********Holder获取所有控件 *****************/
        Holder viewHolder = null;
        if (convertView == null) {
            viewHolder = new Holder();
            // Inflates the same layout as the exception ranking list, so the view ids below and
            // the shape of the Holder match that layout.
            convertView = View.inflate(context, R.layout.adapter_rankexception, null);
            viewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.tv_rank_lpn = (TextView) convertView.findViewById(R.id.tv_rank_lpn);
            viewHolder.tv_groupname = (TextView) convertView.findViewById(R.id.tv_groupname);
            viewHolder.tv_rank_type = (TextView) convertView.findViewById(R.id.tv_rank_type);
            viewHolder.tv_rank_value = (TextView) convertView.findViewById(R.id.tv_rank_value);

            viewHolder.tv_exception_ratio = (TextView) convertView.findViewById(R.id.tv_exception_ratio);
            viewHolder.tv_expand = (ImageView) convertView.findViewById(R.id.tv_expand);
            viewHolder.gv_wear = (SDGridView) convertView.findViewById(R.id.gv_wear);
            viewHolder.lin_grid_wear = convertView.findViewById(R.id.lin_grid_wear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        /**********获取对应数据 ******************/
        final FeeRankBean item = (FeeRankBean) getItem(position);

        int rankno = item.getRankno();

        // Cleared first because places 1 to 3 show only a medal drawable, and a recycled row may
        // still hold a number.
        viewHolder.tv_rank.setText("");
        switch (rankno) {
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
                // Removes a leftover medal from a reused row. For example, rankno 10 shows "10"
                // with no background.
                viewHolder.tv_rank.setBackground(null);
                viewHolder.tv_rank.setText(item.getRankno() + "");
                break;
        }

        viewHolder.tv_rank_lpn.setText(item.getLpn() + " - ");

        // Set to blank when empty, so a reused row does not show the group of the row it held
        // before.
        if (!StringUtil.isAnyEmpty(item.getGroupname())) {
            viewHolder.tv_groupname.setText(item.getGroupname());
        } else {
            viewHolder.tv_groupname.setText("");
        }

        // rankno3 is the change in place. A value of 3 gives a green up arrow and "3", -3 gives a
        // red down arrow and "3" after negation, and 0 gives a blue "--". Each branch sets the
        // colour because reused rows keep the old one.
        if (item.getRankno3() > 0) {// 上升
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.green_up);
            viewHolder.tv_rank_value.setText(String.valueOf(item.getRankno3()));
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.green_009966));
        } else if (item.getRankno3() < 0) {// 下降
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.red_down);
            viewHolder.tv_rank_value.setText(String.valueOf(item.getRankno3() * -1));
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.red_d81e06));
        } else {// 不升不降
            viewHolder.tv_rank_type.setBackgroundResource(R.drawable.right_arrow);
            viewHolder.tv_rank_value.setText("--");
            viewHolder.tv_rank_value.setTextColor(context.getResources().getColor(R.color.tw_notice_blue));
        }


        // getTotalFeeManey is turned into text by string concatenation before the check. That same
        // text is what is shown after the localized total label.
        if (!StringUtil.isAnyEmpty(item.getTotalFeeManey() + "")) {
            viewHolder.tv_exception_ratio.setText(context.getString(R.string.tw_total_cost) + item.getTotalFeeManey());
        } else {
            viewHolder.tv_exception_ratio.setText(context.getString(R.string.tw_total_cost) + " --");
        }

        // viewHolder is assigned in two branches and cannot be captured by the anonymous listener,
        // so this final copy is what the listener uses.
        final Holder holder = viewHolder;
        viewHolder.lin_grid_wear.setVisibility(View.GONE);
        viewHolder.tv_expand.setImageResource(R.drawable.arrow_down2);
        // The listener is rebound on every bind to this row's holder. The expanded state stays in
        // the view and is reset to collapsed above.
        viewHolder.tv_expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visible grid is hidden and gets the down arrow. Otherwise the grid is shown
                // and gets the up arrow.
                if (holder.lin_grid_wear.isShown()) {
                    holder.lin_grid_wear.setVisibility(View.GONE);
                    holder.tv_expand.setImageResource(R.drawable.arrow_down2);

                } else {
                    holder.lin_grid_wear.setVisibility(View.VISIBLE);
                    holder.tv_expand.setImageResource(R.drawable.arrow_up);
                }
            }
        });

        // Built anew on each bind, so the nested grid always reflects the fee list of the bean at
        // this position.
        FeeGridAdapter adapter_wear = new FeeGridAdapter(context);

        // A null fee list is replaced on the bean with an empty list. The grid then shows no
        // cells, and the bean keeps that list for later binds.
        if (item.getFeeList() != null) {
            adapter_wear.setData(item.getFeeList());
        } else {
            item.setFeeList(new ArrayList<>());
            adapter_wear.setData(item.getFeeList());
        }

        // Replaces whatever grid adapter this reused row had from its previous bean.
        viewHolder.gv_wear.setAdapter(adapter_wear);
        return convertView;
    }

    /**
     * Holds every view of one row. lin_grid_wear is the part toggled by tv_expand, and gv_wear is
     * the nested grid.
     */
    class Holder {
        TextView tv_rank;
        TextView tv_rank_lpn;
        TextView tv_groupname;
        TextView tv_rank_type;
        TextView tv_rank_value;

        TextView tv_exception_ratio;
        ImageView tv_expand;
        View lin_grid_wear;
        SDGridView gv_wear;
    }

}
