/*
 * Backs a vehicle list view. Each row shows a vehicle's plate, trailer, driver, fleet, today's
 * mileage and driving time, online or speed status, task progress and current address, with
 * buttons that open a location screen or a detail screen. Addresses come from reverse geocoding
 * run one row at a time. setData starts a background looper thread that requests row 0; each
 * result callback appends to addressList, advances the shared index and messages that thread's
 * handler to request the next row, while rows without coordinates get a placeholder instead of a
 * lookup. mapSwitch picks the Baidu geocoder (0) or the AMap one, and results from a chain that a
 * later setData replaced are dropped by comparing the requesting thread with the current
 * subThread.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.VehicleInfoNewActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 车辆列表的adapter
 */
public class MyMotorcadeAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {
    /**
     * Used to inflate rows, read strings, create the AMap search and start activities.
     */
    private Context context;
    private ArrayList<MyMotorcade> myMotorcades = new ArrayList<>();
    /**
     * Entry i is the address text for row i. It is filled in position order, one entry per
     * finished lookup or placeholder, so its size shows how far the chain has got.
     */
    private ArrayList<String> addressList = new ArrayList<>();

    /**
     * The thread of the current address chain. Callbacks compare the thread that issued their
     * lookup with this field to drop stale results, and they send the next position to its
     * subHandler.
     */
    private SubThread subThread;
    private GoogleSubThread googleSubThread;
    private Handler mainHandler;
    /**
     * Position of the row whose lookup is in progress. It is advanced by the sub thread, by the
     * main-thread runnables and by the geocoder callbacks, always before the next position is
     * messaged.
     */
    private int index;

    /**
     * No lookups start until setData is called.
     */
    public MyMotorcadeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and restarts the address chain from position 0. addressList and index are
     * reset before the new thread starts so the new list's entries line up with their positions;
     * results of an earlier chain are dropped and its thread is quit.
     */
    public void setData(ArrayList<MyMotorcade> myMotorcades) {
        this.myMotorcades = myMotorcades;
        addressList = new ArrayList<>();

        index = 0;
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        subThread = new SubThread();
        subThread.start();
        notifyDataSetChanged();
    }

    /**
     * 逆地址编码结果回调
     *
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed or empty Baidu result adds an empty address, so the chain goes on.
        String address = "";
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有检索到

        } else {
            //详细地址
            Logger.e("baidu", reverseGeoCodeResult.getAddress() + " adcode: " + reverseGeoCodeResult.getAdcode());
            address = reverseGeoCodeResult.getAddress();
        }
        // Appending puts this address at the position just looked up, because lookups finish one
        // at a time in row order.
        addressList.add(address);
        notifyDataSetChanged();
        index++;
        // arg1 carries the next row's position to the sub thread's handler, which looks that row
        // up, or quits the looper once the position equals the list size.
        Message message = Message.obtain();
        message.arg1 = index;
        subThread.subHandler.sendMessage(message);
    }

    @Override
    public int getCount() {
        // The count comes from the vehicle list, not from addressList, so rows appear before their
        // addresses are known.
        return myMotorcades.size();
    }

    @Override
    public Object getItem(int position) {
        return myMotorcades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in the tag. Recycled rows reuse
        // them, so the values set below overwrite what the earlier row showed.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_my_motorcade, null);
            holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
            holder.tv_driver_name = (TextView) convertView.findViewById(R.id.tv_driver_name);
            holder.tv_guache = (TextView) convertView.findViewById(R.id.tv_guache);
            holder.tv_mile = (TextView) convertView.findViewById(R.id.tv_mile);
            holder.tv_stutas = (TextView) convertView.findViewById(R.id.tv_stutas);
            holder.tv_mileage_unit = (TextView) convertView.findViewById(R.id.tv_mileage_unit);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_today_driver_time_length = (TextView) convertView.findViewById(R.id.tv_today_driver_time_length);
            holder.tv_current_location = (TextView) convertView.findViewById(R.id.tv_current_location);
            holder.tv_task_status = (TextView) convertView.findViewById(R.id.tv_task_status);


            holder.ll_mile = convertView.findViewById(R.id.ll_mile);
            holder.ll_location = convertView.findViewById(R.id.ll_location);
            holder.tv_fleet_name = (TextView) convertView.findViewById(R.id.tv_fleet_name);

            holder.btn_turn2location = (Button) convertView.findViewById(R.id.btn_turn2location);
            holder.btn_turn2_carinfo = (Button) convertView.findViewById(R.id.btn_turn2_carinfo);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Bound final so that the click listeners below open the vehicle of this row.
        final MyMotorcade myMotorcade = (MyMotorcade) getItem(position);
        //车辆号码
        holder.tv_vehicle_number.setText(myMotorcade.lpn);
        //挂车号码
        holder.tv_guache.setText(myMotorcade.bindLpn);
        //司机名字
        holder.tv_driver_name.setText(myMotorcade.driverName);

        //车队名字
        if (!StringUtil.isAnyEmpty(myMotorcade.groupName)) {
            holder.tv_fleet_name.setText(myMotorcade.groupName);
        }

        if (MyApplication.isChinese) {
            holder.ll_location.setVisibility(View.VISIBLE);
        }
        //今日行驶里程
        if (StringUtil.isEmpty(myMotorcade.mileTotal)) {
            holder.tv_mile.setText("--");
        } else {
            // In Chinese the value is shown as kilometres with two decimals through retainTwo;
            // otherwise UnitUtil converts it for the unit it picks from context.
            if (MyApplication.isChinese) {
                //公里
                holder.tv_mile.setText(StringUtil.retainTwo(myMotorcade.mileTotal));
            } else {
                holder.tv_mile.setText(UnitUtil.getMileageValue(myMotorcade.mileTotal, context));
            }
        }

        //在线状态：'0'离线
        //速度:km/h
        if (myMotorcade.onlineTag.equals("0")) {
            holder.tv_stutas.setBackgroundResource(R.drawable.status_1_x);
            holder.tv_stutas.setText(R.string.not_online);
        } else {
            holder.tv_stutas.setBackgroundResource(R.drawable.status_2_x);
            if (myMotorcade.speed.equals("0")) {
                holder.tv_stutas.setText(R.string.jingzhi);
                holder.tv_stutas.setBackgroundResource(R.drawable.status_3_x_blue);
            } else if (MyApplication.isChinese) {
                //公里
                holder.tv_stutas.setText(myMotorcade.speed + context.getString(R.string.kmh3));
            } else {
                holder.tv_stutas.setText(UnitUtil.getSpeedValue(myMotorcade.speed, context) + UnitUtil.getSpeedUnit(context));
            }
        }

        //公里单位
        if (MyApplication.isChinese) {
            holder.tv_mileage_unit.setText(R.string.gongli);
        } else {
            holder.tv_mileage_unit.setText(UnitUtil.getMileageUnit(context));
        }

        //当前位置
        if (addressList.size() > 0 && position < addressList.size()) {
            holder.tv_current_location.setText(addressList.get(position));
        } else {
            holder.tv_current_location.setText("");
        }

        //今日驾驶时长
        //秒转成小时且保留两位小数
        if (StringUtil.isEmpty(myMotorcade.timeTotal)) {
            holder.tv_today_driver_time_length.setText("");
        } else {
            // timeTotal is in seconds and must be integer text, or parseInt throws
            // NumberFormatException. For example, 5400 gives 1.5 hours, formatted as "1.50"; 100
            // gives 0.0277…, formatted as "0.03".
            int time = Integer.parseInt(myMotorcade.timeTotal);
            // The DecimalFormat is given UK symbols, so the decimal separator is a dot. The default
            // locale of the process is left as it is.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String hours = decimalFormat.format(time / 3600f);//format 返回的是字符串
            holder.tv_today_driver_time_length.setText(DateUtil.hourToHourMin(hours, context));
        }

        //任务状态，完成的/总的
        holder.tv_task_status.setText(myMotorcade.taskCompleted + "/" + myMotorcade.taskVehicleCount);


        //车辆图标
        if (myMotorcade.headFlag != 0) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            if ("11".equals(myMotorcade.onAccess)) {
                //进站
                holder.iv_icon.setBackgroundResource(R.drawable.gua_in_icon);
            } else if ("12".equals(myMotorcade.onAccess)) {
                //出站
                holder.iv_icon.setBackgroundResource(R.drawable.gua_out_icon);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
        } else {
            holder.iv_icon.setVisibility(View.GONE);
        }


        String locationName = myMotorcade.locationName;
        if (!StringUtil.isAnyEmpty(locationName)) {
            holder.btn_turn2location.setText(locationName);
        }
        // New listeners are set on each bind, so a recycled row opens its current vehicle rather
        // than the one it showed before.
        holder.btn_turn2location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //区分国内国外
                //中文
                Intent intent;
                // In Chinese, mapSwitch 0 opens the Baidu roll-call screen and any other value
                // opens VehicleRollCallActivity. Other languages open the Google screen.
                if (MyApplication.isChinese) {
                    if (MyApplication.mapSwitch == 0) {
                        intent = new Intent(context, VehicleRollCallActivityBD.class);
                    }else {
                        intent = new Intent(context, VehicleRollCallActivity.class);
                    }
                } else {
                    intent = new Intent(context, GoogleVehicleRollCallActivity.class);
                }
                // The location screens read the id under "vehicleId", while the detail screen
                // below reads it under "wheelId".
                intent.putExtra("vehicleId", myMotorcade.vid);
                context.startActivity(intent);
            }
        });
        holder.btn_turn2_carinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VehicleInfoNewActivity.class);
                intent.putExtra("wheelId", myMotorcade.vid);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Caches one row's views so that getView does not call findViewById again when it recycles the
     * row.
     */
    class Holder {
        private TextView tv_vehicle_number;
        private TextView tv_driver_name;
        private TextView tv_guache;
        private TextView tv_mile;
        private TextView tv_stutas;
        private TextView tv_mileage_unit;
        private ImageView iv_icon;
        private TextView tv_today_driver_time_length;
        private TextView tv_current_location;
        private TextView tv_task_status;
        private View ll_mile;
        private View ll_location;
        private TextView tv_fleet_name;

        private Button btn_turn2location;
        private Button btn_turn2_carinfo;
    }


    /**
     * 接收广播的类
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //更新地址那块
            notifyDataSetChanged();
        }
    }

    IntentFilter refreshIntentFilter;
    public RefreshReceiver refreshReceiver;

    /**
     * Runs one address chain. For 3 rows where row 0 has coordinates, row 1 has none and row 2 has
     * them: run requests row 0; its callback adds the address and sends 1; the handler posts the
     * placeholder and sends 2; it requests row 2; the callback sends 3, and the handler quits.
     * addressList then holds the address, the placeholder and the address.
     */
    private class SubThread extends Thread {

        Handler subHandler = null;

        @Override
        @SuppressLint("HandlerLeak")
        public void run() {

            //国内
            if (index < myMotorcades.size()) {
                MyMotorcade myMotorcade = myMotorcades.get(index);
                if (!StringUtil.isEmpty(myMotorcade.lat) && !StringUtil.isEmpty(myMotorcade.lon)) {
                    // Double.parseDouble throws NumberFormatException if lat or lon is not numeric
                    // text.
                    if (MyApplication.mapSwitch == 0) {
                        getAddressBaidu(new LatLng(Double.parseDouble(myMotorcade.lat),
                                Double.parseDouble(myMotorcade.lon)));
                    }else {
                        getAddress(Double.parseDouble(myMotorcade.lat),
                                Double.parseDouble(myMotorcade.lon));
                    }
                } else {
                    //定位的经度纬度都是空
                    // Added on the main thread, where the list is read and the geocoder callbacks
                    // add too, before any lookup that follows; a step of an earlier setData's chain
                    // is dropped.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (SubThread.this == subThread) {
                                addressList.add(context.getString(R.string.not_have));
                                notifyDataSetChanged();
                            }
                        }
                    });
                    // The index is advanced here on the sub thread, before the posted runnable
                    // runs, so the recursive call moves on to the next row.
                    index++;
                    // Recursion walks past each leading row without coordinates. Only the
                    // innermost call prepares the looper; the return after it keeps the outer
                    // calls from calling Looper.prepare a second time, which throws on a thread
                    // that already has a looper.
                    run();
                    // The nested run() has set up and quit this thread's looper.
                    return;
                }
            }

            // The handler is created after Looper.prepare so that it is bound to this thread's
            // looper, and the geocoder callbacks post their next positions to it.
            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    int i = msg.arg1;
                    // Index 0 is handled in run(), so only indexes from 1 to size - 1 are
                    // accepted. Once i reaches the list size, the chain stops and the looper quits.
                    if (i > 0 && i < myMotorcades.size()) {
                        MyMotorcade myMotorcade = myMotorcades.get(i);
                        if (!StringUtil.isEmpty(myMotorcade.lat) && !StringUtil.isEmpty(myMotorcade.lon)) {
                            //获取详细地址
                            if (MyApplication.mapSwitch == 0) {
                                getAddressBaidu(new LatLng(Double.parseDouble(myMotorcade.lat),
                                        Double.parseDouble(myMotorcade.lon)));
                            }else {
                                getAddress(Double.parseDouble(myMotorcade.lat),
                                        Double.parseDouble(myMotorcade.lon));
                            }
                        } else {
                            //定位的经度纬度都是空
                            // Done on the main thread, where the geocoder callbacks change the
                            // list too; a step of an earlier setData's chain is dropped.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (SubThread.this != subThread) {
                                        return;
                                    }
                                    addressList.add(context.getString(R.string.not_have));
                                    notifyDataSetChanged();
                                    // The index is advanced on the main thread, right before
                                    // sending, so arg1 holds the next row's position.
                                    index++;
                                    Message message = Message.obtain();
                                    message.arg1 = index;
                                    subThread.subHandler.sendMessage(message);
                                }
                            });
                        }
                    } else {
                        // Quitting ends Looper.loop, so run returns and the thread finishes.
                        getLooper().quit();
                    }
                }
            };
            // A list with no lookup left to answer ends the chain here.
            if (index >= myMotorcades.size()) {
                Looper.myLooper().quit();
            }
            Looper.loop();
        }
    }

    /**
     * 获取经纬度对应的地址
     *
     * @param lat
     * @param lon
     */
    private void getAddress(double lat, double lon) {
        //解析该点的地址
        final Thread owner = Thread.currentThread();
        // A new AMap search is created for each lookup, and its listener handles only that
        // lookup's result.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A lookup without a result adds an empty address, so the chain goes on. A result
                // of an earlier setData's chain is dropped.
                if (owner != subThread) {
                    return;
                }
                // A null result, or one without an address, becomes an empty string, so every
                // lookup adds exactly one entry.
                String address = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressList.add(address);
                notifyDataSetChanged();
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                subThread.subHandler.sendMessage(message);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        //具体的经纬度
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // Searches within 200 metres of the point, which is given in AMap coordinates. The result
        // arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    //百度的
    public void getAddressBaidu(LatLng ll) {
        //创建地理编码检索实例
        GeoCoder geocode = GeoCoder.newInstance();
        //设置地址或地理名称检索结果监听器
        // A result of an earlier setData's chain is dropped.
        final Thread owner = Thread.currentThread();
        geocode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (owner == subThread) {
                    MyMotorcadeAdapter.this.onGetReverseGeoCodeResult(reverseGeoCodeResult);
                }
            }
        });

        //反地址转换(结果回调里监听)
        geocode.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll)
                .newVersion(0)
                .radius(1000)
                .pageNum(0));
    }

    /**
     * Only reverse lookups are issued, so forward geocode results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }


    /**
     * 谷歌的
     *
     * @param lat
     * @param lon
     */
    private void getAddr(double lat, double lon) {
        //解析该点的地址
        GoogleApi googleApi = new GoogleApi(lat, lon);
        googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                addressList.add(address);

                Intent intent = new Intent("com.melrodor.smart.tire.Refresh");
                context.sendBroadcast(intent);

                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                googleSubThread.subHandler.sendMessage(message);
            }
        });
    }

    /**
     * 谷歌的
     */
    private class GoogleSubThread extends Thread {

        Handler subHandler = null;

        @Override
        @SuppressLint("HandlerLeak")
        public void run() {
            // Thread.run does nothing here, because the thread was created without a Runnable.
            super.run();

            if (index < myMotorcades.size()) {
                MyMotorcade myMotorcade = myMotorcades.get(index);
                if (!StringUtil.isEmpty(myMotorcade.lat) && !StringUtil.isEmpty(myMotorcade.lon)) {
                    getAddr(Double.parseDouble(myMotorcade.lat),
                            Double.parseDouble(myMotorcade.lon));
                } else {
                    //定位的经度纬度都是空
                    addressList.add(context.getString(R.string.not_have));
                    index++;
                    run();
                }
            }

            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
                    int i = msg.arg1;
                    // Positions outside 1 to size - 1 are ignored, and this handler never quits
                    // the looper.
                    if (i > 0 && i < myMotorcades.size()) {
                        MyMotorcade myMotorcade = myMotorcades.get(i);
                        if (!StringUtil.isEmpty(myMotorcade.lat) && !StringUtil.isEmpty(myMotorcade.lon)) {
                            //获取详细地址
                            getAddressBaidu(new LatLng(Double.parseDouble(myMotorcade.lat),
                                    Double.parseDouble(myMotorcade.lon)));
                        } else {
                            //定位的经度纬度都是空
                            addressList.add(context.getString(R.string.not_have));
                            notifyDataSetChanged();
                            index++;
                            Message message = Message.obtain();
                            message.arg1 = index;
                            subThread.subHandler.sendMessage(message);
                        }
                    }
                }
            };
            Looper.loop();
        }
    }


}
