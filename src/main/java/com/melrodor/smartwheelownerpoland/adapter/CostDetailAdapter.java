/*
 * Shows cost items as rows with a name and an amount. setCostDetailSons swaps in the caller's list
 * and redraws, and getView reuses recycled rows through a cached Holder. The amount goes through
 * StringUtil.addComma and is followed by a currency label chosen by MyApplication.isChinese.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.CostDetailSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;

public class CostDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * setCostDetailSons keeps this by reference. getCount reads it directly, so it must not be
     * null.
     */
    private ArrayList<CostDetailSon> costDetailSons = new ArrayList<>();

    public CostDetailAdapter(Context context) {
        this.context = context;
    }

    public void setCostDetailSons(ArrayList<CostDetailSon> costDetailSons) {
        this.costDetailSons = costDetailSons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return costDetailSons.size();
    }

    @Override
    public Object getItem(int position) {
        return costDetailSons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_cost_detail, null);
            holder.tv_cost_name = convertView.findViewById(R.id.tv_cost_name);
            holder.tv_cost_value = convertView.findViewById(R.id.tv_cost_value);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem is declared to return Object, so the cast restores the CostDetailSon.
        CostDetailSon item = (CostDetailSon) getItem(position);
        // A colon is appended to the name; for example, a cost named "Fuel" shows as "Fuel:".
        holder.tv_cost_name.setText(item.costName + ":");
        // isChinese is read on every bind, so a change to it shows on the next redraw. In Chinese
        // the yuan string is used; otherwise UnitUtil.getCurrencyUnit supplies the label.
        if (MyApplication.isChinese) {
            holder.tv_cost_value.setText(StringUtil.addComma(item.costValue) + context.getString(R.string.yuan));
        } else {
            holder.tv_cost_value.setText(StringUtil.addComma(item.costValue) + UnitUtil.getCurrencyUnit(context));
        }
        return convertView;
    }

    class Holder {
        private TextView tv_cost_name;
        private TextView tv_cost_value;
    }
}
