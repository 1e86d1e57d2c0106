/*
 * Lists exception ranking rows, one per ExceptionRankBean, and each row has a collapsible grid of
 * mileage entries. getView reuses the row through a Holder in the view tag. It draws the place as
 * a medal or number, then the lpn value, a coloured trend arrow and the rate text. It then builds
 * a new ExceptionGridAdapter over the bean's list for the nested SDGridView. Rows always bind
 * collapsed, and the arrow's click listener shows or hides the grid and flips its icon.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adaptergrid.ExceptionGridAdapter;
import com.melrodor.smartwheelownerpoland.bean.ExceptionRankBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.SDGridView;

import java.util.ArrayList;

public class RankExceptionAdapter extends BaseAdapter {
    /**
     * Starts empty. setData stores the given list reference and redraws.
     */
    private ArrayList<ExceptionRankBean> list = new ArrayList<ExceptionRankBean>();
    private Context context;

    public RankExceptionAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<ExceptionRankBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**********Holder获取所有控件 *****************/
        Holder viewHolder = null;
        // Inflates once per new row. The Holder stored as the tag also carries the nested grid and
        // its container, so a reused row gets every view back without findViewById.
        if (convertView == null) {
            viewHolder = new Holder();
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
        final ExceptionRankBean item = (ExceptionRankBean) getItem(position);

        int rankno = item.getRankno();

        // Cleared before the switch because ranks 1 to 3 show only a drawable, and a reused row
        // could still hold an old number.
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
                // Drops any medal a reused row may carry. For example, rank 5 shows "5" with no
                // background.
                viewHolder.tv_rank.setBackground(null);
                viewHolder.tv_rank.setText(item.getRankno() + "");
                break;
        }

        viewHolder.tv_rank_lpn.setText(item.getLpn() + " - ");

        // The group name is always blank in this list, so a recycled row never keeps another row's
        // text in that field.
        viewHolder.tv_groupname.setText("");
        // Each branch sets the text colour as well as the arrow, because recycled rows keep their
        // last colour. For example, -2 gives a red down arrow with "2", and 0 gives "--" in the
        // notice blue.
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
        // The rate string is appended as given after the localized label. When
        // StringUtil.isAnyEmpty reports it empty, the label is followed by " --".
        if (!StringUtil.isAnyEmpty(item.getRunMileageRateStr())) {
            viewHolder.tv_exception_ratio.setText(context.getString(R.string.tw_abnormal_rate_mao) + item.getRunMileageRateStr());
        } else {
            viewHolder.tv_exception_ratio.setText(context.getString(R.string.tw_abnormal_rate_mao) + " --");
        }

        // viewHolder is assigned in two branches, so it is not effectively final and cannot be
        // captured by the listener. This final copy can.
        final Holder holder = viewHolder;
        viewHolder.lin_grid_wear.setVisibility(View.GONE);
        viewHolder.tv_expand.setImageResource(R.drawable.arrow_down2);
        // The listener is replaced on every bind so it acts on this row's holder. The expanded
        // state lives only in the view's visibility and is reset to collapsed on bind. isShown is
        // false as well when an ancestor is hidden.
        viewHolder.tv_expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles on the current visibility. A hidden grid is shown with an up arrow, and
                // a shown grid is hidden with the down arrow.
                if (holder.lin_grid_wear.isShown()) {
                    holder.lin_grid_wear.setVisibility(View.GONE);
                    holder.tv_expand.setImageResource(R.drawable.arrow_down2);

                } else {
                    holder.lin_grid_wear.setVisibility(View.VISIBLE);
                    holder.tv_expand.setImageResource(R.drawable.arrow_up);
                }
            }
        });

        // A new grid adapter on each bind ties the nested grid to this row's bean, not to whatever
        // bean the reused view showed before.
        ExceptionGridAdapter adapter_wear = new ExceptionGridAdapter(context);

        // A null list is replaced on the bean itself with an empty list. The grid then gets zero
        // cells, and later binds of the same bean find a list already there.
        if (item.getRunstateTypeMileageList() != null) {
            adapter_wear.setData(item.getRunstateTypeMileageList());
        } else {
            item.setRunstateTypeMileageList(new ArrayList<>());
            adapter_wear.setData(item.getRunstateTypeMileageList());
        }

        // The nested grid's adapter is replaced on every bind. The grid stays hidden until the
        // arrow is tapped.
        viewHolder.gv_wear.setAdapter(adapter_wear);
        return convertView;
    }

    /**
     * Holds every view of one row. lin_grid_wear is the container that tv_expand toggles, and
     * gv_wear is the nested grid.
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
