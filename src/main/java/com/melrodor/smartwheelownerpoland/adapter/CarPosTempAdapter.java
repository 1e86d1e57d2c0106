/*
 * Binds a list of PosTempBean readings to rows that show a position label, a temperature and a
 * warning status. setData swaps in the caller's list and triggers a redraw. getView reuses
 * recycled rows through a Holder stored as the view's tag, then sets every label, background and
 * text colour from the bean, so nothing from an earlier row carries over. Missing values show as
 * "--", and a row with a warning turns red with white text.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.PosTempBean;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class CarPosTempAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData keeps the caller's list itself, not a copy. The list starts empty, so getCount is 0
     * until the first setData call.
     */
    private ArrayList<PosTempBean> list = new ArrayList<>();

    public CarPosTempAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because getCount and getItem read it directly on the next redraw.
     */
    public void setData(ArrayList<PosTempBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PosTempBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated only when no recycled view is passed in. Its three text views are
        // looked up once and cached in the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_temppos_view, null);
            holder.tv_pos = convertView.findViewById(R.id.tv_pos);
            holder.tv_temp = convertView.findViewById(R.id.tv_temp);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PosTempBean item = getItem(position);
        // When Global.numToTemperaturePos returns an empty label, the row shows "--" instead. The
        // method is called a second time to get the text it sets.
        if (!TextUtils.isEmpty(Global.numToTemperaturePos(item.getFreezePositionNo()))) {
            holder.tv_pos.setText(Global.numToTemperaturePos(item.getFreezePositionNo()));
        } else {
            holder.tv_pos.setText("--");
        }
        // -9527 marks a missing temperature reading
        if (item.getFreezeTemperature() != -9527f) {
            holder.tv_temp.setText(item.getFreezeTemperature() + "℃");
        } else {
            holder.tv_temp.setText("--");
        }
        if (!StringUtil.isEmpty(item.getWarningStatusNum())) {
            // A status counts as normal only if it contains ",0,". For example, "3,0,5" stays
            // white with gray text, while "3,5" turns red and is passed to
            // Global.parseTemperatureStatusArr for its text.
            if(item.getWarningStatusNum().contains(",0,")){
                convertView.setBackgroundResource(R.drawable.shape_alert_cir_bantou_white_fill_5dp);
                holder.tv_status.setText(R.string.normal_status);
                setTextColor(holder, context.getResources().getColor(R.color.gray_999));
            }else {
                convertView.setBackgroundResource(R.drawable.shape_alert_cir_bantou_red_fill_5dp);
                holder.tv_status.setText(Global.parseTemperatureStatusArr(context, item.getWarningStatusNum()));
                setTextColor(holder, context.getResources().getColor(R.color.white));
            }
        } else {
            // A row with no status is drawn as normal, so a recycled red row does not keep its
            // alert look.
            holder.tv_status.setText("--");
            convertView.setBackgroundResource(R.drawable.shape_alert_cir_bantou_white_fill_5dp);
            setTextColor(holder, context.getResources().getColor(R.color.gray_999));
        }
        return convertView;
    }

    /**
     * One colour is applied to all three labels so the whole row switches together.
     */
    private void setTextColor(Holder holder, int color) {
        holder.tv_temp.setTextColor(color);
        holder.tv_pos.setTextColor(color);
        holder.tv_status.setTextColor(color);
    }

    class Holder {
        private TextView tv_pos;
        private TextView tv_temp;
        private AutofitTextView tv_status;
    }
}
