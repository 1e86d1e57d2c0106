/*
 * Builds a list or grid of management shortcuts from the function codes in the shared static list
 * Global.ZNGC_Fs, showing an icon and a title for each. getView draws a row and tags its icon with
 * the row position. onClick reads that tag back, looks up the code at that position and starts the
 * matching screen. Both methods recognise the same four codes, so adding a code means updating
 * both.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ItemManageActivity;
import com.melrodor.smartwheelownerpoland.activity.TireManagementActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleManagentNoTrailerActivity;
import com.melrodor.smartwheelownerpoland.dialog.CarNumberDialog;
import com.melrodor.smartwheelownerpoland.model.Global;

public class ManagementAdapter extends BaseAdapter implements View.OnClickListener {

    class Holder {
        private TextView tv_title;
        private ImageView iv_icon;
    }

    private Context context;
    private CarNumberDialog carNumberDialog;

    public ManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * The count and items come straight from Global.ZNGC_Fs on every call, so changes to that list
     * show up once the adapter is notified. There is no setData here.
     */
    @Override
    public int getCount() {
        return Global.ZNGC_Fs.size();
    }

    @Override
    public Object getItem(int position) {
        return Global.ZNGC_Fs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_general_situation, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // onClick depends on this tag; it is the only way a clicked view is mapped back to its
        // code.
        holder.iv_icon.setTag(position);

        // 处理 数据
        String funCode = (String) getItem(position);
        if ("ZNGC_XMGL".equals(funCode)) {
            holder.iv_icon.setImageResource(R.drawable.btn_project_manage);
            holder.tv_title.setText(R.string.item_management);
        } else if ("ZNGC_CLGL_1".equals(funCode)) {
            holder.iv_icon.setImageResource(R.drawable.btn_wheel_manage);
            holder.tv_title.setText(R.string.tire_management);
        } else if ("ZNGC_CLGL_2".equals(funCode)) {
            holder.iv_icon.setImageResource(R.drawable.btn_cheliang);
            holder.tv_title.setText(R.string.vehicle_management2);
        } else if ("ZNGC_CLDM_2".equals(funCode)) {
            holder.iv_icon.setImageResource(R.drawable.btn_dianming);
            holder.tv_title.setText(R.string.home_1);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the view to carry an Integer tag, as iv_icon does after getView; a view
        // without one fails here. The lookup uses the current list, so if Global.ZNGC_Fs changed
        // since binding, the position may name another code.
        int position = (Integer) v.getTag();
        String funCode = (String) getItem(position);
        Intent intent = null;
        if ("ZNGC_XMGL".equals(funCode)) {
            intent = new Intent(context, ItemManageActivity.class);
        } else if ("ZNGC_CLGL_1".equals(funCode)) {
            intent = new Intent(context, TireManagementActivity.class);
        } else if ("ZNGC_CLGL_2".equals(funCode)) {
            intent = new Intent(context, VehicleManagentNoTrailerActivity.class);
        } else if ("ZNGC_CLDM_2".equals(funCode)) {
            // Roll-call builds its Intent through Global.GoToRollCall. Whatever it returns goes
            // through the null check below, which also covers codes with no match.
            intent = Global.GoToRollCall(context);
        }

        if (null != intent) {
            context.startActivity(intent);
        }
    }
}
