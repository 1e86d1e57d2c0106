/*
 * Binds a list of AbrasionSettingBean rows to a reusable row layout showing a selection checkbox,
 * a group name and a warning value in millimetres. The owner passes data in through setData, which
 * swaps the list and redraws; getView then reuses inflated rows through a Holder kept in the view
 * tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.AbrasionSettingBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class AbrasionListAdapter extends BaseAdapter{

    /**
     * Starts empty, so getCount returns 0 before setData is called; setData stores the given
     * reference, so later edits to that list show after the next notifyDataSetChanged.
     */
    private ArrayList<AbrasionSettingBean> list = new ArrayList<>();
    private Context context ;

    public AbrasionListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<AbrasionSettingBean> list) {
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
        View view;
        Holder holder;
        if(convertView != null){
            view = convertView;
            holder = (Holder) view.getTag();
        }else {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_userate, null);
            holder.ck_is_sel=  view.findViewById(R.id.ck_is_sel);
            holder.tv_groupname = view.findViewById(R.id.tv_groupname);
            // The warning value is written into the view whose id is tv_hours.
            holder.tv_warnVal = view.findViewById(R.id.tv_hours);
            view.setTag(holder);
        }
        AbrasionSettingBean bean = (AbrasionSettingBean) getItem(position);
        // A recycled view still shows the previous row's values, so each bind rewrites the
        // checkbox and clears an empty group name to "" rather than leaving it as it was.
        holder.ck_is_sel.setChecked(bean.isSelected);
        if(!StringUtil.isAnyEmpty(bean.groupName))
            holder.tv_groupname.setText(bean.groupName);
        else
            holder.tv_groupname.setText("");
        if(!StringUtil.isAnyEmpty(bean.warnValue+""))
            holder.tv_warnVal.setText("告警值:"+bean.warnValue+" mm");


        return view;
    }
    class Holder{
        CheckBox ck_is_sel;
        TextView tv_groupname,tv_warnVal;
    }
}
