/*
 * Lists trailers with plate numbers, a coloured online status, a marker for one kind of vehicle
 * and a reverse-geocoded address, and resolves those addresses in the background. Each setData
 * starts a looper thread that walks the trailers one at a time. That thread uses AMap when
 * MyApplication.isChinese is set and GoogleApi otherwise. Its handler takes a trailer index and
 * starts one lookup, and the lookup's callback appends the address to addressList and posts the
 * next index back. The shared index and addressList therefore grow in trailer order, and getView
 * shows an address only for rows whose lookup has finished.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TrailerManagement;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class CarManagementAdapter extends BaseAdapter {
    private ArrayList<TrailerManagement> trailerManagements = new ArrayList<>();
    private Context context;
    /**
     * Addresses by trailer position: entry i belongs to trailer i because lookups finish strictly
     * in order, with an empty string where there was no position or no result.
     */
    private ArrayList<String> addressList = new ArrayList<>();
    private Resources resources;
    /**
     * Next trailer to resolve; the handlers and lookup callbacks advance it, and setData resets it
     * to 0.
     */
    private int index;
    private SubThread subThread;
    private GoogleSubThread googleSubThread;

    public CarManagementAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    public void setData(ArrayList<TrailerManagement> trailerManagements) {
        this.trailerManagements = trailerManagements;
        // The previous chain is stopped and its results dropped; the new one starts at trailer 0.
        if (subThread != null && subThread.subHandler != null) subThread.subHandler.getLooper().quit();
        if (googleSubThread != null && googleSubThread.subHandler != null) googleSubThread.subHandler.getLooper().quit();
        // Clearing the list and the index before the new thread starts keeps the addresses lined
        // up with the new trailer list from position 0.
        addressList.clear();
        index = 0;
        if(MyApplication.isChinese){
            subThread  = new SubThread();
            subThread.start();
        }else{
            googleSubThread  = new GoogleSubThread();
            googleSubThread.start();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return trailerManagements.size();
    }

    @Override
    public Object getItem(int i) {
        return trailerManagements.get(i);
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
            convertView = View.inflate(context, R.layout.adapter_car_management, null);
            holder.iv_alarm_icon = (ImageView) convertView.findViewById(R.id.iv_alarm_icon);
            holder.tv_gua_vehicle_number = (TextView) convertView.findViewById(R.id.tv_gua_vehicle_number);
            holder.tv_tou_vehicle_number = (TextView) convertView.findViewById(R.id.tv_tou_vehicle_number);
            holder.iv_stutus_icon = (ImageView) convertView.findViewById(R.id.iv_stutus_icon);
            holder.iv_gua_in_out = (ImageView) convertView.findViewById(R.id.iv_gua_in_out);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_head_flag = (TextView) convertView.findViewById(R.id.tv_head_flag);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();
        TrailerManagement trailerManagement = (TrailerManagement) getItem(position);
        holder.tv_gua_vehicle_number.setText(trailerManagement.lpn);
        holder.tv_tou_vehicle_number.setText(trailerManagement.bindLpn);
        // Status by vehicleType: 1 is green with the speed, where a speed of 0 gives the
        // motionless text, 45 gives 45km/h and an empty value gives --km/h; 0 is gray with the off
        // text in orange; any other value is red with the loss text.
        if (trailerManagement.vehicleType == 1) {
            holder.iv_stutus_icon.setBackgroundResource(R.drawable.green_circle);
            holder.tv_status.setTextColor(resources.getColor(R.color.c_00a804));
            if (!StringUtil.isEmpty(trailerManagement.speed)) {
                if ("0".equals(trailerManagement.speed))
                    holder.tv_status.setText(R.string.motionless);
                else holder.tv_status.setText(trailerManagement.speed + "km/h");
            } else {
                holder.tv_status.setText("--km/h");
            }
        } else if (trailerManagement.vehicleType == 0) {
            holder.iv_stutus_icon.setBackgroundResource(R.drawable.gray_circle);
            holder.tv_status.setTextColor(resources.getColor(R.color.c_fd8f06));
            holder.tv_status.setText(R.string.off);
        } else {
            holder.iv_stutus_icon.setBackgroundResource(R.drawable.red_circle);
            holder.tv_status.setTextColor(resources.getColor(R.color.c_f40314));
            holder.tv_status.setText(R.string.loss);
        }
        // headFlag 3 shows the flag and the in/out icon, choosing gua_out_icon for accessVehicle
        // 12 and gua_in_icon otherwise; other rows hide both with INVISIBLE, so they keep their
        // space.
        if(trailerManagement.headFlag == 3){//头车
            holder.tv_head_flag.setVisibility(View.VISIBLE);
            holder.iv_gua_in_out.setVisibility(View.VISIBLE);
            if(trailerManagement.accessVehicle == 12){
                holder.iv_gua_in_out.setBackgroundResource(R.drawable.gua_out_icon);
            }else{
                holder.iv_gua_in_out.setBackgroundResource(R.drawable.gua_in_icon);
            }
        }else{
            holder.iv_gua_in_out.setVisibility(View.INVISIBLE);
            holder.tv_head_flag.setVisibility(View.INVISIBLE);
        }
        // With 3 trailers and 2 addresses resolved, rows 0 and 1 show their addresses, while row 2
        // hides its address line with GONE until its lookup adds entry 2.
        if(addressList.size()>0&&position<addressList.size()) {
            holder.tv_address.setText(addressList.get(position));
            holder.tv_address.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv_address.setText("");
            holder.tv_address.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder {
        private ImageView iv_alarm_icon;
        private TextView tv_gua_vehicle_number;
        private TextView tv_tou_vehicle_number;
        private ImageView iv_stutus_icon;
        private ImageView iv_gua_in_out;
        private TextView tv_status;
        private TextView tv_address;
        private TextView tv_head_flag;
    }

    private void getAddress(final double latitude, final double longitude) {
        // The thread that starts the request is recorded here. The callback compares it with the
        // current subThread field, so a callback from a chain that setData replaced adds nothing
        // and posts no further index.
        final Thread owner = Thread.currentThread();
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A lookup without a result adds an empty address, so the chain goes on.
                // Each result appends one address, then sends the new index to the lookup thread.
                // That message starts the lookup for the next trailer, so requests run strictly in
                // sequence and the order of addresses matches the order of trailers.
                if (owner != subThread) return;
                String address = result == null || result.getRegeocodeAddress() == null ? "" : result.getRegeocodeAddress().getFormatAddress();
                addressList.add(address);
                notifyDataSetChanged();
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                subThread.subHandler.sendMessage(message);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // The query runs asynchronously, and its answer arrives in onRegeocodeSearched, which is
        // the only thing that moves this chain past a trailer with coordinates.
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * The same chain step as getAddress, but through GoogleApi. Its callback asks for a refresh by
     * sending a broadcast with a fixed action instead of calling notifyDataSetChanged.
     */
    private void getAddr(double lat, double lng){
        final Thread owner = Thread.currentThread();
        GoogleApi googleApi = new GoogleApi(lat,lng);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                if (owner != googleSubThread) return;
                addressList.add(address);
                context.sendBroadcast(new Intent("com.melrodor.smart.tire.Refresh"));
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                    googleSubThread.subHandler.sendMessage(message);

            }
        });
    }


    /**
     * Background looper thread whose handler drives the AMap lookup chain. subHandler stays null
     * until run has prepared the looper, which is why setData checks it before quitting.
     */
    private class SubThread extends Thread{
        Handler subHandler = null;
        @Override
        public void run() {
            Looper.prepare();
            subHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter","子线程收到消息:"+msg.arg1);
                    int arg = msg.arg1;
                    // Stops the chain, and the looper, once index reaches the list size.
                    if(arg >= 0 && arg < trailerManagements.size()){
                        TrailerManagement trailerManagement = trailerManagements.get(arg);
                        // A trailer without lat or lon gets an empty address, and the chain moves
                        // straight to the next index with no lookup. Otherwise the coordinates
                        // must be numeric strings, since parseDouble throws on anything else.
                        if(StringUtil.isEmpty(trailerManagement.lat)||StringUtil.isEmpty(trailerManagement.lon)){
                            addressList.add("");
                            index++;
                            Message message = Message.obtain();
                            message.arg1 = index;
                            subThread.subHandler.sendMessage(message);
                        }else{
                            getAddress(Double.parseDouble(trailerManagement.lat), Double.parseDouble(trailerManagement.lon));
                        }
                        
                    } else {
                        getLooper().quit();
                    }
                }
            };
            // Trailer 0 goes through the handler too, once it exists.
            subHandler.sendEmptyMessage(0);
            Looper.loop();
        }
    }

    /**
     * The Google counterpart of SubThread, with the same indexing rules; it posts through
     * googleSubThread and calls getAddr.
     */
    private class GoogleSubThread extends Thread{
        Handler subHandler = null;
        public void run() {
            Looper.prepare();
            subHandler = new Handler(){  //处理数据
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter","子线程收到消息:"+msg.arg1);
                    int arg = msg.arg1;
                    // With 3 trailers, messages 0, 1 and 2 each resolve one trailer and index then
                    // reaches 3. Message 3 fails this bound check and quits the looper, which ends
                    // the thread.
                    if(arg >= 0 && arg < trailerManagements.size()){
                        TrailerManagement trailerManagement = trailerManagements.get(arg);
                        if(StringUtil.isEmpty(trailerManagement.lat)||StringUtil.isEmpty(trailerManagement.lon)){
                            addressList.add("");
                            index++;
                            Message message = Message.obtain();
                            message.arg1 = index;
                            googleSubThread.subHandler.sendMessage(message);
                        }else{
                            getAddr(Double.parseDouble(trailerManagement.lat), Double.parseDouble(trailerManagement.lon));
                        }
                    } else {
                        getLooper().quit();
                    }
                }
            };
            subHandler.sendEmptyMessage(0);
            Looper.loop();
        }
    }



}
