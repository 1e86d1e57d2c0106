/*
 * Binds a list of tire ranking entries to list rows. Each row shows a rank badge or number, tire
 * model and size, brand, change in rank, a wear index, vehicle and tire counts, and a collapsible
 * grid of per-vehicle wear rates. setData swaps in the caller's list and triggers a redraw.
 * getView then reads each entry by position and fills a recycled row through its Holder. Each bind
 * collapses the row and builds a fresh WearGridAdapter for the nested grid, so a reused row keeps
 * neither the expanded state nor the grid data of the entry it showed before.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adaptergrid.WearGridAdapter;
import com.melrodor.smartwheelownerpoland.bean.WheelRankBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.SDGridView;

import java.util.ArrayList;
import java.util.List;

public class RankTireAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 before any data arrives. After setData it holds the
     * caller's own list, not a copy.
     */
    private List<WheelRankBean> tempList = new ArrayList<WheelRankBean>();

    public RankTireAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects a non-null list, because getCount and getItem use it without a null check.
     */
    public void setData(List<WheelRankBean> list) {
        tempList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public Object getItem(int position) {
        return tempList.get(position);
    }

    /**
     * Caches a row's child views so a recycled row is filled without repeated findViewById
     * lookups. One Holder is stored as the row's tag when the row is first inflated.
     */
    class Holder {
        TextView tv_rank;
        TextView tv_type_size;
        TextView tv_tire_brand;
        TextView tv_rank_type;
        TextView tv_rank_value;
        TextView tv_wear_index;

        ImageView tv_expand;
        TextView tv_carcount;
        TextView tv_tirecount;
        SDGridView gv_wear;
        View lin_grid_wear;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an entry across setData
        // calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder viewHolder;
        View view = convertView;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // views are looked up once. Otherwise the Holder stored in the tag is reused.
        if (view == null) {
            viewHolder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_ranktire, null);
            viewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.tv_type_size = (TextView) convertView.findViewById(R.id.tv_type_size);
            viewHolder.tv_tire_brand = (TextView) convertView.findViewById(R.id.tv_tire_brand);
            viewHolder.tv_rank_type = (TextView) convertView.findViewById(R.id.tv_rank_type);
            viewHolder.tv_rank_value = (TextView) convertView.findViewById(R.id.tv_rank_value);
            viewHolder.tv_wear_index = (TextView) convertView.findViewById(R.id.tv_wear_index);
            viewHolder.tv_expand = (ImageView) convertView.findViewById(R.id.tv_expand);
            viewHolder.tv_carcount = (TextView) convertView.findViewById(R.id.tv_carcount);
            viewHolder.tv_tirecount = (TextView) convertView.findViewById(R.id.tv_tirecount);
            viewHolder.gv_wear = (SDGridView) convertView.findViewById(R.id.gv_wear);
            viewHolder.lin_grid_wear = convertView.findViewById(R.id.lin_grid_wear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        WheelRankBean info = (WheelRankBean) getItem(position);
        int rank = info.getRankno();
        // Cleared before the switch because a recycled row may still show the number of a
        // lower-ranked entry, while ranks 1 to 3 show only a badge image.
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
                // The background is cleared for the same reason: a row that last showed rank 2
                // would otherwise keep its badge behind, say, the number 7.
                viewHolder.tv_rank.setBackground(null);
                viewHolder.tv_rank.setText(info.getRankno() + "");
                break;
        }

        // Missing values get placeholders, so an entry with neither model nor specification reads
        // "--  --/---", with the two-space gap added below.
        String wheelModel = StringUtil.isAnyEmpty(info.getWheelModel())?"--":info.getWheelModel();//胎型
        String wheelSpecification = StringUtil.isAnyEmpty(info.getWheelSpecification())?"--/---":info.getWheelSpecification();//胎规
        String typeSize = wheelModel + "  " + wheelSpecification;
        viewHolder.tv_type_size.setText(typeSize);

        String wheelBrand = StringUtil.isAnyEmpty(info.getWheelBrand())?"--":info.getWheelBrand();
        viewHolder.tv_tire_brand.setText(wheelBrand);

        // The sign of getRankno3 picks the arrow and colour, and the value is shown as a
        // magnitude. For example, 3 gives a green up arrow with "3", -4 gives a red down arrow
        // with "4", and 0 gives a right arrow with "--".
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
        // Each rate and count is joined with an empty string before the check, so the check works
        // on the value's text form.
        if (!StringUtil.isAnyEmpty(info.getRateMileageWear() + "")) {
            viewHolder.tv_wear_index.setText(context.getString(R.string.tw_wear_index_mao) + info.getRateMileageWear() + " km/mm");
        } else {
            viewHolder.tv_wear_index.setText(context.getString(R.string.tw_wear_index_mao) + " -- km/mm");
        }

        if (!StringUtil.isAnyEmpty(info.getVehicleNum() + ""))
            viewHolder.tv_carcount.setText(context.getString(R.string.vehicle_count) + ":" + info.getVehicleNum());
        else
            viewHolder.tv_carcount.setText(context.getString(R.string.vehicle_count) + ": --");

        if (!StringUtil.isAnyEmpty(info.getWheelNum() + ""))
            viewHolder.tv_tirecount.setText(context.getString(R.string.tw_numberoftires_mao) + info.getWheelNum());
        else
            viewHolder.tv_tirecount.setText(context.getString(R.string.tw_numberoftires_mao) + " --");

        // Collapsed on every bind, since a recycled row may have been expanded for another entry.
        // The listener is also replaced each time, so it acts on this row's Holder.
        viewHolder.lin_grid_wear.setVisibility(View.GONE);
        viewHolder.tv_expand.setImageResource(R.drawable.arrow_down2);
        viewHolder.tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false while the grid or any ancestor is not visible, so the first
                // click on a freshly bound row expands it.
                if(viewHolder.lin_grid_wear.isShown()){
                    viewHolder.lin_grid_wear.setVisibility(View.GONE);
                    viewHolder.tv_expand.setImageResource(R.drawable.arrow_down2);
                }else{
                    viewHolder.lin_grid_wear.setVisibility(View.VISIBLE);
                    viewHolder.tv_expand.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        WearGridAdapter adapter = new WearGridAdapter(context);
        // A missing list is replaced by an empty one and written back into the bean. The grid
        // therefore always gets a non-null list, and later binds of this entry take the first
        // branch.
        if (info.getVehicleWheelMileageRateList() != null) {
            adapter.setData(info.getVehicleWheelMileageRateList());
        } else {
            info.setVehicleWheelMileageRateList(new ArrayList<>());
            adapter.setData(info.getVehicleWheelMileageRateList());
        }

        viewHolder.gv_wear.setAdapter(adapter);

        return convertView;
    }
}
