/*
 * Lists vehicles. Each row shows a brand image loaded through the shared Universal Image Loader
 * instance, the plate number, and an inner list of that vehicle's wheels. A WheelAdapter fills the
 * inner list. Clicking one of its wheels opens WheelDetailActivity with that wheel's id. setData
 * replaces the outer list, and clear empties it in place.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.WheelDetailActivity;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2Son;
import com.melrodor.smartwheelownerpoland.view.AllListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WheelInfoAdapter extends BaseAdapter {

    private ArrayList<WheelInfo2> wheelInfo2s = new ArrayList<>();
    private Context context;
    protected ImageLoader imageLoader;
    /**
     * Holds only the inner adapter built by the latest getView call. Each row keeps its own
     * adapter through its list view.
     */
    private WheelAdapter wheelAdapter;

    public WheelInfoAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public void setData(ArrayList<WheelInfo2> wheelInfo2s) {
        this.wheelInfo2s = wheelInfo2s;
        notifyDataSetChanged();
    }
    /**
     * Clears the list object last passed to setData, so the caller's own list is emptied too.
     */
    public void clear(){
        wheelInfo2s.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wheelInfo2s.size();
    }

    @Override
    public Object getItem(int i) {
        return wheelInfo2s.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = view;
        Holder holder = null;
        if (inflate == null) {
            holder = new Holder();
            inflate = View.inflate(context, R.layout.adapter_wheel_info, null);
            holder.iv_brand = (ImageView) inflate.findViewById(R.id.iv_brand);
            holder.tv_vehicle_number = (TextView) inflate.findViewById(R.id.tv_vehicle_number);
            holder.lv_wheel = (AllListView) inflate.findViewById(R.id.lv_wheel);
            inflate.setTag(holder);

        } else {
            holder = (Holder) inflate.getTag();
        }
        WheelInfo2 item = (WheelInfo2) getItem(i);
        imageLoader.displayImage(item.icon,holder.iv_brand);
        holder.tv_vehicle_number.setText(item.lpn);
        // A fresh inner adapter on every bind means a recycled row never shows the wheels of the
        // vehicle it held before.
        wheelAdapter = new WheelAdapter(context);
        holder.lv_wheel.setAdapter(wheelAdapter);
        wheelAdapter.setData(item.wheels);
        holder.lv_wheel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The wheel is read from the adapter attached to the clicked list, not from the
                // field, so it always belongs to this row's vehicle.
                WheelInfo2Son weheelInfo2Son = (WheelInfo2Son)parent.getAdapter().getItem(position);
                Intent intent = new Intent(context, WheelDetailActivity.class);
                intent.putExtra("wheelId",weheelInfo2Son.wheelId);
                context.startActivity(intent);
            }
        });
        return inflate;
    }

    class Holder {
        private ImageView iv_brand;
        private TextView tv_vehicle_number;
        private AllListView lv_wheel;

    }
}
