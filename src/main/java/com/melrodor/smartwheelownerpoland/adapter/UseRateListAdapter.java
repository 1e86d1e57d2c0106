/*
 * Shows usage-rate setting rows in a list view, each with a checkbox, a group name and a number of
 * hours. setData replaces the backing list and redraws, and getView reuses rows through the Holder
 * in the view tag and copies the bean's fields into the views.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.UseRateSettingBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class UseRateListAdapter extends BaseAdapter {

    /**
     * Starts empty so the list shows no rows before setData is called.
     */
    private ArrayList<UseRateSettingBean> list=new ArrayList<UseRateSettingBean>();
    private Context context;

    public UseRateListAdapter(Context context) {
        this.context=context;
    }

    /**
     * Stores the caller's list as it is, and getCount, getItem and getView read it on every call.
     */
    public void setData(ArrayList<UseRateSettingBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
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
        Holder holder;
        if(convertView==null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_userate, null);
            holder.ck_is_sel=(CheckBox)convertView.findViewById(R.id.ck_is_sel);
            holder.tv_groupname=(TextView)convertView.findViewById(R.id.tv_groupname);
            holder.tv_hours=(TextView)convertView.findViewById(R.id.tv_hours);

            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }
        // getItem returns Object, so the row's bean is cast back here.
        final UseRateSettingBean bean=(UseRateSettingBean) getItem(position);

        // The checkbox only mirrors bean.isSelected, and nothing in this adapter writes a change
        // in the box back to the bean.
        holder.ck_is_sel.setChecked(bean.isSelected);
        // If groupName is empty the text is cleared, so a recycled view shows no stale name.
        if(!StringUtil.isAnyEmpty(bean.groupName)){
            holder.tv_groupname.setText(bean.groupName);
        } else {
            holder.tv_groupname.setText("");
        }
        // rateHours is turned into text before the empty check, then shown with the hours suffix
        // appended.
        if(!StringUtil.isAnyEmpty(bean.rateHours+"")){
            holder.tv_hours.setText(bean.rateHours+"小時");
        }
        return convertView;
    }

    /**
     * Holds the three row views, found once for each inflated layout.
     */
    class Holder {
        CheckBox ck_is_sel;
        TextView tv_groupname,tv_hours;

    }
}
