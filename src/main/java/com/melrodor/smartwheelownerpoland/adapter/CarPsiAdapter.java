/*
 * Binds PsiListBean entries to rows that show a plate value, a pressure status, a duration and a
 * start time. setData swaps in the caller's list and redraws. getView reuses recycled rows through
 * a cached Holder and fills every text view on each call. Statuses 0, 2 and 4 read as normal in
 * the theme colour; every other value is turned into text by Global.parsePsiStatus and drawn in
 * red.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.PsiListBean;
import com.melrodor.smartwheelownerpoland.model.Global;

import java.util.ArrayList;

public class CarPsiAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData replaces this by reference. It must not become null, because getCount reads its
     * size.
     */
    private ArrayList<PsiListBean> tempList = new ArrayList<PsiListBean>();

    public CarPsiAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<PsiListBean> tempList) {
        this.tempList = tempList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public PsiListBean getItem(int position) {
        return tempList.get(position);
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
            convertView = View.inflate(context, R.layout.item_car_psi,
                    null);
            holder.tv_tp_type = (TextView) convertView
                    .findViewById(R.id.tv_tp_type);
            holder.tv_tp_vin = (TextView) convertView
                    .findViewById(R.id.tv_tp_vin);
            holder.tv_duration_time = (TextView) convertView
                    .findViewById(R.id.tv_duration_time);
            holder.tv_start_time = (TextView) convertView
                    .findViewById(R.id.tv_start_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PsiListBean item = getItem(position);
        // The lpn value is written into the view named tv_tp_vin; an empty value shows "--".
        if (!TextUtils.isEmpty(item.getLpn())) {
            holder.tv_tp_vin.setText(item.getLpn());
        } else {
            holder.tv_tp_vin.setText("--");
        }

        int psiStatus = item.getPsiStatus();
        // The colour is set in both branches so that a recycled red row returns to the normal
        // colour. For example, status 2 shows the normal label, while status 1 goes through
        // Global.parsePsiStatus and is drawn in red.
        if(psiStatus == 0 || psiStatus == 2 || psiStatus == 4){
            holder.tv_tp_type.setText(R.string.normal_status);
            holder.tv_tp_type.setTextColor(context.getResources().getColor(R.color.comm_text_color));
        }else {
            holder.tv_tp_type.setText(Global.parsePsiStatus(context, psiStatus));
            holder.tv_tp_type.setTextColor(Color.RED);
        }

        // The duration text comes from the bean, built with the context, and is appended straight
        // after the label with no separator added here.
        holder.tv_duration_time.setText(context.getString(R.string.duration_time) + item.getDuration(context));
        // An empty begin time still keeps the label and shows "--" after it.
        if (!TextUtils.isEmpty(item.getBeginTime())) {
            holder.tv_start_time.setText(context.getString(R.string.begin_time) + item.getBeginTime());
        } else {
            holder.tv_start_time.setText(context.getString(R.string.begin_time) + "--");
        }

        return convertView;
    }

    class Holder {
        TextView tv_tp_type, tv_tp_vin, tv_duration_time;
        TextView tv_start_time;
    }
}
