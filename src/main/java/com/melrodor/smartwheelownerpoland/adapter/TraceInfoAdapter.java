/*
 * Shows a list of vehicle trace events and looks up a street address for each row, one row at a
 * time. setData resets all state and starts a worker thread with its own Looper. The worker sends
 * a reverse-geocode request for trace 0. Each result callback appends an address, advances the
 * shared index and posts that index back to the worker, which requests the next trace. Baidu or
 * AMap answer to SubThread, and Google answers to GoogleSubThread. getView binds each row from the
 * event status, the checked flags and whichever addresses have arrived so far.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TraceListActivity;
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 足迹adapter
 */
public class TraceInfoAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {

    /**
     * Rows to display, replaced by setData. getCount, getItem and every address step read this
     * list, so it sets the end of the lookup chain.
     */
    private ArrayList<TraceInfo> traceInfos = new ArrayList<TraceInfo>();

    /**
     * Entry i belongs to trace i only because results are appended in request order and unreadable
     * traces append an empty string, so rows without an answer yet fall past its end.
     */
    private ArrayList<String> addressList = new ArrayList<String>();// 地址列表
    /**
     * One flag per trace, filled with false in setData. At most two can be true at once, and only
     * the click handler, checkThing and setAllFalse change them.
     */
    private ArrayList<Boolean> isCheckeds = new ArrayList<Boolean>();// 是否被选中的事件列表

    /**
     * Static, so every instance of this adapter sees the same value. Button clicks change the
     * checked flags only while it is true, and setAllFalse resets it.
     */
    public static boolean isEdit = false;

    private Context context;

    /**
     * The same object as context, cast in the constructor so that selections can be reported
     * through setThingVisiblity.
     */
    private TraceListActivity activity;

    /**
     * Number of traces whose address lookup has finished, skipped traces included. When no lookup
     * is in flight it equals addressList.size(), and the next trace to request is at this
     * position.
     */
    private int index = 0;

    /**
     * Parses gpsTime. The other two formats only re-print the parsed value as a time part and a
     * date part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hmsFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The cast fails with ClassCastException unless the context passed in is a TraceListActivity.
     */
    public TraceInfoAdapter(Context context) {
        this.context = context;
        activity = (TraceListActivity) context;
    }

    /**
     * 设置数据
     *
     * @param traceInfos
     */
    public void setData(ArrayList<TraceInfo> traceInfos) {
        // Quits the looper of the previous worker so the old chain handles no further messages
        // before the lists it indexes are cleared.
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        if (googleSubThread != null && googleSubThread.subHandler != null) {
            googleSubThread.subHandler.getLooper().quit();
        }
        // Clearing both lists and zeroing index must happen before a new worker starts, because
        // the worker begins reading them at once.
        addressList.clear();
        isCheckeds.clear();
        index = 0;
        this.traceInfos = traceInfos;

        // Chinese mode uses SubThread, whose provider is chosen later by mapSwitch. Any other
        // language uses the Google path, whose rows are refreshed through a broadcast.
        if (MyApplication.isChinese) {
            subThread = new SubThread();
            subThread.start();
        } else {
            // A new receiver and filter are created and registered on each call in the non-Chinese
            // branch. Each one calls notifyDataSetChanged when getAddr sends the Refresh
            // broadcast.
            refreshReceiver = new RefreshReceiver();
            refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.Refresh");
            context.registerReceiver(refreshReceiver, refreshIntentFilter);

            googleSubThread = new GoogleSubThread();
            googleSubThread.start();
        }

        // Gives isCheckeds the same length as traceInfos. getView and the click handlers index it
        // by row position.
        for (int i = 0; i < traceInfos.size(); i++) {
            isCheckeds.add(false);
        }
        notifyDataSetChanged();
    }

    private SubThread subThread;

    /**
     * Worker for the Baidu and AMap lookups. It issues the first request itself, then loops on
     * subHandler, where each message carries the index of the next trace, until the index passes
     * the end of the list.
     */
    private class SubThread extends Thread {
        // 定义子线程的Handler
        Handler subHandler = null;

        // 子线程执行的方法
        @SuppressLint("HandlerLeak")
        public void run() {
            // An empty list starts no lookup, and the thread then ends without looping.
            if (traceInfos.size() > 0) {
                requestAddress(0, false);
            }
            // 创建一个Handler
            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + message.arg1);
                    int num = message.arg1;
                    // Index 0 was already requested in run(), so only 1 to size-1 are handled.
                    // Once the index reaches the list size the chain ends and the looper quits.
                    if (num > 0 && num < traceInfos.size()) {
                        requestAddress(num, false);
                    }
                    if (index >= traceInfos.size()) {
                        getLooper().quit();
                    }
                }
            };
            // 启动消息循环
            if (index < traceInfos.size()) {
                // If requestAddress(0) already skipped every trace because none could be parsed,
                // index equals the size and the thread ends here instead of looping.
                Looper.loop();
            }
        }
    }

    private GoogleSubThread googleSubThread;

    /**
     * Works the same way as SubThread, but every request goes through getAddr. The GoogleApi
     * callback posts to this thread's subHandler.
     */
    private class GoogleSubThread extends Thread {
        // 定义子线程的Handler
        Handler subHandler = null;

        // 子线程执行的方法
        public void run() {
            if (traceInfos.size() > 0) {
                requestAddress(0, true);
            }
            // 创建一个Handler
            Looper.prepare();
            subHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + message.arg1);
                    int num = message.arg1;
                    // A trace with an empty or unreadable lat or lon gets an empty address, and
                    // the next trace is requested instead.
                    if (num > 0 && num < traceInfos.size()) {
                        requestAddress(num, true);
                    }
                    if (index >= traceInfos.size()) {
                        getLooper().quit();
                    }
                }
            };
            // 启动消息循环
            if (index < traceInfos.size()) {
                // Loops only while some trace is still unresolved. The message whose index reaches
                // the size quits the looper in handleMessage.
                Looper.loop();
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * Baidu callback for requests made by getAddressBaidu. It appends exactly one entry per
     * answer, which keeps addressList aligned with traceInfos.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result stores an empty address for this row and the chain goes on.
        String address = "";
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            Logger.e("baidu", result.getAddress() + " adcode: " + result.getAdcode());
            address = result.getAddress();
        }
        addressList.add(address);
        notifyDataSetChanged();

        // Advancing index and posting it drives the chain. With three traces, the answer for trace
        // 0 sets index to 1 and SubThread requests trace 1. The answer for trace 2 sets index to
        // 3, which requests nothing and quits the looper.
        index++;
        Message msg = Message.obtain();
        msg.arg1 = index;
        subThread.subHandler.sendMessage(msg);
    }

    /**
     * Creates a new GeoCoder for each request, registers this adapter as its listener, and asks
     * for the reverse geocode of one point with radius 1000 and page 0.
     */
    public void getAddressBaidu(LatLng latlng) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng).newVersion(0).radius(1000).pageNum(0));
    }

    /**
     * Requests the address of trace num. A trace whose lat or lon cannot be read gets an empty
     * address, and the next trace is tried instead.
     */
    private void requestAddress(int num, boolean google) {
        // The loop moves past traces whose lat or lon does not parse and sends at most one
        // request. For example, if trace 1 is unreadable, it appends "" at position 1, raises
        // index to 2 and requests trace 2. If every remaining trace is unreadable, it ends without
        // sending a request.
        while (num < traceInfos.size()) {
            TraceInfo traceInfo = traceInfos.get(num);
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(traceInfo.lat);
                lon = Double.parseDouble(traceInfo.lon);
            } catch (RuntimeException e) {
                addressList.add("");
                index++;
                num++;
                continue;
            }
            // The google flag comes from the calling thread. On SubThread, mapSwitch 0 selects
            // Baidu and any other value selects AMap, and both reply to subThread's handler.
            if (google) {
                getAddr(lat, lon);
            } else if (MyApplication.mapSwitch == 0) {
                getAddressBaidu(new LatLng(lat, lon));
            } else {
                getAddress(lat, lon);
            }
            return;
        }
    }

    /**
     * Leaves edit mode and clears every selection. It does not call notifyDataSetChanged, so the
     * list redraws only when something else triggers it.
     */
    public void setAllFalse() {
        isEdit = false;
        for (int i = 0; i < isCheckeds.size(); i++) {
            if (isCheckeds.get(i)) {
                isCheckeds.set(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return traceInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return traceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, because traces carry no id that this adapter uses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the Holder stored in a recycled view's tag. For that reason, every field whose
        // value depends on the row is set on each call, including the ones cleared to "" or GONE.
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_trace_list, null);
            holder.lin_tirelocation = (LinearLayout) convertView.findViewById(R.id.lin_tirelocation);
            holder.tv_thing_status = (TextView) convertView.findViewById(R.id.tv_thing_status);
            holder.btn_thing_status = (Button) convertView.findViewById(R.id.btn_thing_status);
            holder.tv_driver = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            holder.tv_tractor_vin = (TextView) convertView.findViewById(R.id.tv_tractor_vin);
            holder.tv_install_position = (TextView) convertView.findViewById(R.id.tv_install_position);
            holder.ll_line = convertView.findViewById(R.id.ll_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Hides the separator line under the last row only.
        if (position == traceInfos.size() - 1) {
            holder.ll_line.setVisibility(View.GONE);
        } else {
            holder.ll_line.setVisibility(View.VISIBLE);
        }

        TraceInfo traceInfo = (TraceInfo) getItem(position);
        holder.tv_driver.setText(traceInfo.driverName);
        //车头vin
        holder.tv_tractor_vin.setText(traceInfo.lpn == null ? "" : traceInfo.lpn);
        //车轮安装位置
        holder.tv_install_position.setText("");
        // Status selects the event type, and each case sets the button style, the title, the value
        // text and whether the tire-location block is shown. Values outside 0 to 12 change only
        // that block, so the other views keep whatever a recycled row last showed.
        int status = traceInfo.status;
        // A checked row shows the trace_info_on background with empty button text in every case,
        // and the per-type label only when unchecked.
        boolean isChecked = isCheckeds.get(position);
        //事件处理
        switch (status) {
            case 0://熄火
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
                    holder.btn_thing_status.setText(R.string.extinction);
                }
                holder.tv_thing_status.setText(R.string.engine_extinction);
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color));
                holder.tv_value.setText("");
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 1://点火
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
                    holder.btn_thing_status.setText(R.string.ignition);
                }
                holder.tv_thing_status.setText(R.string.engine_ignition);
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color));
                holder.tv_value.setText("");
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 2://进电子围栏
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
                    holder.btn_thing_status.setText(R.string.in);
                }
                holder.tv_thing_status.setText(context.getString(R.string.in) + traceInfo.areaName);
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.in_color));
                holder.tv_value.setText("");
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 3://出电子围栏
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
                    holder.btn_thing_status.setText(R.string.out);
                }
                holder.tv_thing_status.setText(context.getString(R.string.out) + traceInfo.areaName);
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.in_color));
                holder.tv_value.setText("");
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 4://超速
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
                    holder.btn_thing_status.setText(R.string.overspeed2);
                }
                holder.tv_thing_status.setText(context.getString(R.string.overspeed_drive));
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
                // Both values are needed to build the text. In Chinese mode they are shown as
                // received with fixed unit strings; otherwise UnitUtil converts each value and
                // supplies its unit.
                if (!StringUtil.isEmpty(traceInfo.eventValue1) && !StringUtil.isEmpty(traceInfo.eventValue2)) {
                    if (MyApplication.isChinese) {
                        holder.tv_value.setText(context.getString(R.string.overspeed_drive) + " " + traceInfo.eventValue1 + " "
                                + context.getString(R.string.gongli2) + ","
                                + context.getString(R.string.hour_speed) + traceInfo.eventValue2 + context.getString(R.string.kmh3));
                    } else {
                        holder.tv_value.setText(context.getString(R.string.overspeed_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, context) + " "
                                + UnitUtil.getMileageUnit(context) + ","
                                + context.getString(R.string.hour_speed) + UnitUtil.getSpeedValue(traceInfo.eventValue2, context) + UnitUtil.getSpeedUnit(context));
                    }
                } else {
                    holder.tv_value.setText("");
                }
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 5://加燃油
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
                    holder.btn_thing_status.setText(R.string.jia);
                }

                // Fuel events use only eventValue1. Outside Chinese mode it is converted with
                // UnitUtil's volume value and unit.
                if (!StringUtil.isEmpty(traceInfo.eventValue1)) {
                    if (MyApplication.isChinese) {
                        holder.tv_value.setText(context.getString(R.string.added_fuel2) + " " + traceInfo.eventValue1 + " "
                                + context.getString(R.string.sheng));
                    } else {
                        holder.tv_value.setText(context.getString(R.string.added_fuel2) + " " + UnitUtil.getVolumeValue(traceInfo.eventValue1, context) + " "
                                + UnitUtil.getVolumeUnit(context));
                    }
                } else {
                    holder.tv_value.setText("");
                }
                holder.tv_thing_status.setText(context.getString(R.string.added_fuel2));
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.add_subtract_fuel));
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 6://减燃油
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
                    holder.btn_thing_status.setText(R.string.jian);
                }
                holder.tv_thing_status.setText(context.getString(R.string.subtract_fuel));
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.add_subtract_fuel));

                if (!StringUtil.isEmpty(traceInfo.eventValue1)) {
                    if (MyApplication.isChinese) {
                        holder.tv_value.setText(context.getString(R.string.subtract_fuel) + " " + traceInfo.eventValue1 + " "
                                + context.getString(R.string.sheng));
                    } else {
                        holder.tv_value.setText(context.getString(R.string.subtract_fuel) + " " + UnitUtil.getVolumeValue(traceInfo.eventValue1, context) + " "
                                + UnitUtil.getVolumeUnit(context));
                    }
                } else {
                    holder.tv_value.setText("");
                }
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 7://漏油
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
                    holder.btn_thing_status.setText(R.string.lou);
                }
                holder.tv_thing_status.setText(context.getString(R.string.leakage));
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
                if (!StringUtil.isEmpty(traceInfo.eventValue1) && !StringUtil.isEmpty(traceInfo.eventValue2)) {
                    if (MyApplication.isChinese) {
                        holder.tv_value.setText(context.getString(R.string.leakage) + " " + traceInfo.eventValue1 + " "
                                + context.getString(R.string.gongli2) + ","
                                + context.getString(R.string.hour_speed) + traceInfo.eventValue2 + context.getString(R.string.kmh3));
                    } else {
                        holder.tv_value.setText(context.getString(R.string.leakage) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, context) + " "
                                + UnitUtil.getMileageUnit(context) + ","
                                + context.getString(R.string.hour_speed) + UnitUtil.getSpeedValue(traceInfo.eventValue2, context) + UnitUtil.getSpeedUnit(context));
                    }
                } else {
                    holder.tv_value.setText("");
                }
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
            case 8://高温报警
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
                    holder.btn_thing_status.setText(R.string.wen);
                }
                holder.tv_thing_status.setText(context.getString(R.string.high_temperature_drive));
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));

                if (!StringUtil.isEmpty(traceInfo.eventValue1) && !StringUtil.isEmpty(traceInfo.eventValue2)) {
                    // eventValue2 must be an integer string because Integer.valueOf parses it here
                    // for Global.getWheelPoint. The tire-location block is made visible only in
                    // this branch.
                    String points = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                    holder.tv_install_position.setText(points);
                    if (MyApplication.isChinese) {
                        holder.tv_value.setText(context.getString(R.string.high_temperature_drive) + " " + traceInfo.eventValue1 + " "
                                + context.getString(R.string.gongli2) + ","
                                + context.getString(R.string.wheel_point) + points);
                    } else {
                        holder.tv_value.setText(context.getString(R.string.high_temperature_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, context) + " "
                                + UnitUtil.getMileageUnit(context) + ","
                                + context.getString(R.string.wheel_point) + points);
                    }
                    holder.lin_tirelocation.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_value.setText("");
                    holder.lin_tirelocation.setVisibility(View.GONE);
                }
                break;
            case 9://高压报警
            case 10://低压报警
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
                    holder.btn_thing_status.setText(R.string.ya);
                }
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
                // Statuses 9 and 10 share the button styling and differ only in the title and
                // value text. Each one fills the wheel position from eventValue2 the same way
                // status 8 does.
                if (status == 9) {
                    holder.tv_thing_status.setText(context.getString(R.string.high_pressure_drive));
                    if (!StringUtil.isEmpty(traceInfo.eventValue1) && !StringUtil.isEmpty(traceInfo.eventValue2)) {
                        String points = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                        holder.tv_install_position.setText(points);
                        if (MyApplication.isChinese) {
                            holder.tv_value.setText(context.getString(R.string.high_pressure_drive) + " " + traceInfo.eventValue1 + " "
                                    + context.getString(R.string.gongli2) + ","
                                    + context.getString(R.string.wheel_point) + points);
                        } else {
                            holder.tv_value.setText(context.getString(R.string.high_pressure_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, context) + " "
                                    + UnitUtil.getMileageUnit(context) + ","
                                    + context.getString(R.string.wheel_point) + points);
                        }
                        holder.lin_tirelocation.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_value.setText("");
                        holder.lin_tirelocation.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_thing_status.setText(context.getString(R.string.low_pressure_drive));
                    if (!StringUtil.isEmpty(traceInfo.eventValue1) && !StringUtil.isEmpty(traceInfo.eventValue2)) {
                        String points = Global.getWheelPoint(Integer.valueOf(traceInfo.eventValue2));
                        holder.tv_install_position.setText(points);
                        if (MyApplication.isChinese) {
                            holder.tv_value.setText(context.getString(R.string.low_pressure_drive) + " " + traceInfo.eventValue1 + " "
                                    + context.getString(R.string.gongli2) + ","
                                    + context.getString(R.string.wheel_point) + points);
                        } else {
                            holder.tv_value.setText(context.getString(R.string.low_pressure_drive) + " " + UnitUtil.getMileageValue(traceInfo.eventValue1, context) + " "
                                    + UnitUtil.getMileageUnit(context) + ","
                                    + context.getString(R.string.wheel_point) + points);
                        }
                        holder.lin_tirelocation.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_value.setText("");
                        holder.lin_tirelocation.setVisibility(View.GONE);
                    }
                }
                break;
            // Statuses 11 and 12 share the styling and differ only in the title. The value line
            // shows the vehicle number from eventValue1 when it is present.
            case 11://进卦车报警
            case 12:// 出卦车报警
                holder.lin_tirelocation.setVisibility(View.GONE);
                if (isChecked) {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.trace_info_on);
                    holder.btn_thing_status.setText("");
                } else {
                    holder.btn_thing_status.setBackgroundResource(R.drawable.btn_gua_bg);
                    holder.btn_thing_status.setText(R.string.gua);
                }
                holder.btn_thing_status.setTextColor(context.getResources().getColor(R.color.gua_color));

                if (status == 11) {
                    holder.tv_thing_status.setText(context.getString(R.string.in_gua));
                } else {
                    holder.tv_thing_status.setText(context.getString(R.string.out_gua));
                }
                if (!StringUtil.isEmpty(traceInfo.eventValue1)) {
                    holder.tv_value.setText(context.getString(R.string.gua_vhicle_number) + traceInfo.eventValue1);
                } else {
                    holder.tv_value.setText("");
                }
                break;
            default:
                holder.lin_tirelocation.setVisibility(View.GONE);
                break;
        }

        // gpsTime must match yyyy-MM-dd HH:mm:ss. If parsing fails, the exception is swallowed and
        // both time views are cleared.
        try {
            //设置时间
            holder.tv_time.setText(hmsFormat.format(sdf.parse(traceInfo.gpsTime)));
            holder.tv_date.setText(ymdFormat.format(sdf.parse(traceInfo.gpsTime)));
        } catch (Exception e) {
            holder.tv_time.setText("");
            holder.tv_date.setText("");
        }
        //显示地址
        if (addressList.size() > 0 && position < addressList.size()) {
            // The suffix is appended to every address that has arrived, including the empty string
            // stored for a failed or skipped lookup. Rows whose lookup has not finished stay blank
            // until a later notifyDataSetChanged.
            holder.tv_address.setText(addressList.get(position) + context.getString(R.string.fujing));
        } else {
            holder.tv_address.setText("");
        }
        // The position is stored on the view so the listener reads the row it was last bound to
        // when the click happens.
        holder.btn_thing_status.setTag(position);
        holder.btn_thing_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only add a selection. A checked row or a third pick is ignored. With no
                // rows checked the first pick reports mode 2, with one checked the second reports
                // mode 3, and with two checked nothing changes.
                if (isEdit) {
                    int position = (int) v.getTag();
                    boolean isChecked = isCheckeds.get(position);
                    int count = 0;
                    for (int i = 0; i < isCheckeds.size(); i++) {
                        if (isCheckeds.get(i)) {
                            count++;
                        }
                    }
                    //最多选中两个事件
                    if (!isChecked && count < 2) {
                        isCheckeds.set(position, !isChecked);
                        notifyDataSetChanged();
                        TraceInfo info = (TraceInfo) getItem(position);
                        //查询当前选中的轨迹信息的数量。
                        if (count == 0) {
                            activity.setThingVisiblity(2, info);
                        } else {
                            activity.setThingVisiblity(3, info);
                        }
                    }
                }
            }
        });
        // The driver name is tappable. The listener looks up the trace by the tag's position at
        // click time.
        holder.tv_driver.setTag(position);
        holder.tv_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                TraceInfo traceInfo = (TraceInfo) getItem(position);
                // Opens MessagePhoneDialog when the trace has a driver phone, and otherwise shows
                // a long toast.
                if (!StringUtil.isEmpty(traceInfo.driverPhone)) {
                    new MessagePhoneDialog(context, traceInfo.driverPhone).show();
                } else {
                    Toast.makeText(context, R.string.phone_empty, Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.tv_address.setTag(position);

        return convertView;
    }

    /**
     * Applies the same selection rule as the button click, without the isEdit check, so callers
     * can select a row by position. It works only after setData has filled isCheckeds up to that
     * position.
     */
    public void checkThing(int position) {
        boolean isChecked = isCheckeds.get(position);
        int count = 0;
        for (int i = 0; i < isCheckeds.size(); i++) {
            if (isCheckeds.get(i)) {
                count++;
            }
        }
        if (!isChecked && count < 2) {
            isCheckeds.set(position, !isChecked);
            notifyDataSetChanged();
            TraceInfo info = (TraceInfo) getItem(position);
            if (count == 0) {
                activity.setThingVisiblity(2, info);
            } else {
                activity.setThingVisiblity(3, info);
            }
        }
    }

    /**
     * Caches the row's child views in the convertView tag so findViewById runs only when a row is
     * first inflated.
     */
    class Holder {
        private TextView tv_driver;// 驾驶员
        private TextView tv_tractor_vin;// 车头vin
        private TextView tv_install_position;// 挂车车轮安装位置

        private TextView tv_thing_status, tv_time, tv_date, tv_address, tv_value;
        private Button btn_thing_status;// 状态按钮

        private LinearLayout lin_tirelocation;

        private View ll_line;
    }

    // 以下是高德地址逻辑
    private void getAddress(final double latitude, final double longitude) {
        // AMap lookup, used on SubThread when mapSwitch is not 0. A new GeocodeSearch and listener
        // are created for each request, and the answer continues SubThread's chain.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A lookup without a result adds an empty address, so the chain goes on.
                // rCode is not checked. The result's address is appended at the next position in
                // addressList.
                String formatAddress = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressList.add(formatAddress);
                notifyDataSetChanged();

                // Like the Baidu callback, this posts the new index to subThread, so AMap requests
                // must be started from the SubThread path.
                index++;
                Message msg = Message.obtain();
                msg.arg1 = index;
                subThread.subHandler.sendMessage(msg);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Queries the point with radius 200 and the GeocodeSearch.AMAP coordinate type, and
        // returns asynchronously through onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
    // 以上是高德地址逻辑

    // 以下是google坐标逻辑
    public RefreshReceiver refreshReceiver;
    IntentFilter refreshIntentFilter;

    /**
     * Registered in setData on the non-Chinese path. It only redraws the list, which is how Google
     * results reach the rows.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyDataSetChanged();
        }
    }

    /**
     * Google lookup for one point. The callback appends the address, broadcasts the Refresh action
     * instead of calling notifyDataSetChanged, then advances index and posts it to googleSubThread
     * for the next trace.
     */
    private void getAddr(double latitude, double longitude) {
        new GoogleApi(latitude, longitude).setCallback(new GoogleApi.OnGoogleAddressCallBack() {
            @Override
            public void getAddress(String address) {
                // The address is appended as received, with no null or empty check here, so its
                // position must still match the trace that was requested.
                addressList.add(address);
                Intent intent = new Intent("com.melrodor.smart.tire.Refresh");
                context.sendBroadcast(intent);

                index++;
                Message msg = Message.obtain();
                msg.arg1 = index;
                googleSubThread.subHandler.sendMessage(msg);
            }
        });
    }

    // 以上是google坐标逻辑
}
