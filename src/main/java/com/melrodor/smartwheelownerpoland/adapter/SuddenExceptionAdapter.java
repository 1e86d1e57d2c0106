/*
 * Shows a list of sudden-exception records, one row per SuddenExceptionBean, in a ListView-style
 * widget. setData swaps in the caller's list and calls notifyDataSetChanged, after which the
 * framework calls getCount, then getView for each visible position. getView inflates a row only
 * when no recycled view is offered, caches its TextViews in a Holder stored as the view's tag,
 * then fills them from getItem. The edit and delete labels get click listeners that only show a
 * short centred toast.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.SuddenExceptionBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;

public class SuddenExceptionAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 and no rows are drawn until setData is
     * called.
     */
    private ArrayList<SuddenExceptionBean> tempList = new ArrayList<>();
    private Context context;

    public SuddenExceptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to it reach the widget
     * only after another notify call; a null list would make getCount throw.
     */
    public void setData(ArrayList<SuddenExceptionBean> tempList) {
        this.tempList = tempList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public SuddenExceptionBean getItem(int i) {
        return tempList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a record when the list is replaced or
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // With no recycled row, inflate once and look up every child; later binds reuse the Holder
        // found through the tag.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.item_sudden_exception_tw, null);
            holder.tv_sud_type = (TextView) view.findViewById(R.id.tv_sud_type);
            holder.tv_sud_status = (TextView) view.findViewById(R.id.tv_sud_status);
            holder.tv_sud_vin = (TextView) view.findViewById(R.id.tv_sud_vin);
            holder.tv_sud_driver = (TextView) view.findViewById(R.id.tv_sud_driver);
            holder.tv_sud_fleet = (TextView) view.findViewById(R.id.tv_sud_fleet);
            holder.tv_sud_time = (TextView) view.findViewById(R.id.tv_sud_time);
            holder.tv_sud_edit = (TextView) view.findViewById(R.id.tv_sud_edit);
            holder.tv_sud_delete = (TextView) view.findViewById(R.id.tv_sud_delete);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        SuddenExceptionBean suddenExceptionBean = getItem(i);
        holder.tv_sud_type.setText(suddenExceptionBean.sudType);
        holder.tv_sud_status.setText(suddenExceptionBean.sudStatus);
        // Blank driver falls back to a dash placeholder: when StringUtil.isAnyEmpty reports the
        // driver empty, the row shows the driver label followed by "--" instead of the value.
        holder.tv_sud_driver.setText(context.getString(R.string.driver) + (StringUtil.isAnyEmpty(suddenExceptionBean.driver) ? "--" : suddenExceptionBean.driver));
        holder.tv_sud_vin.setText(context.getString(R.string.vehicle_number2) + suddenExceptionBean.vin);
        holder.tv_sud_time.setText(context.getString(R.string.time) + suddenExceptionBean.time);

        // New listeners are set on every bind, so a recycled row never keeps one from an earlier
        // position.
        holder.tv_sud_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToastCenter("edit...");
            }
        });

        holder.tv_sud_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToastCenter("delete...");
            }
        });

        return view;
    }

    class Holder {
        TextView tv_sud_type, tv_sud_status, tv_sud_vin, tv_sud_driver, tv_sud_fleet, tv_sud_time, tv_sud_edit, tv_sud_delete;
    }
}
