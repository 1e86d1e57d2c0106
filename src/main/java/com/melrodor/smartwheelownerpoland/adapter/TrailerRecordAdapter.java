/*
 * Shows one row per TrailerRecord, with its begin and end times, the hours between them, its
 * mileage, its bound plate and two addresses; each row also opens BindInfoActivity or trace
 * playback. setTrailerRecords turns every record into two points, begin then end, in latlons. It
 * then starts one worker thread, SubThread when MyApplication.isChinese is set and GoogleSubThread
 * otherwise. The worker resolves the points one at a time through getAddress. Each result is
 * appended to addressList and messages the worker's handler with the next position, so addressList
 * fills in latlons order while getView reads it.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.BindInfoActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Latlon;
import com.melrodor.smartwheelownerpoland.model.TrailerRecord;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TrailerRecordAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<TrailerRecord> trailerRecords = new ArrayList<>();
    private ArrayList<Latlon> latlons = new ArrayList<>();

    /**
     * Counts the entries appended to addressList so far. The same value is the latlons position to
     * resolve next, and it is sent as msg.arg1.
     */
    private int index = 0;
    /**
     * The lookup threads append while getView reads on the UI thread, so access is synchronized.
     */
    private final List<String> addressList = Collections.synchronizedList(new ArrayList<String>());


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Copied into each record handed to BindInfoActivity, and parsed as the vehicle id for trace
     * playback.
     */
    private String vid;


    public TrailerRecordAdapter(Context context, String vid) {
        this.context = context;
        this.vid = vid;
    }

    public void setTrailerRecords(ArrayList<TrailerRecord> trailerRecords) {
        this.trailerRecords = trailerRecords;
        // The previous chain is stopped and its results dropped; the new one starts at point 0.
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        if (googleSubThread != null && googleSubThread.subHandler != null) {
            googleSubThread.subHandler.getLooper().quit();
        }
        // With both fields null, late callbacks from the old thread fail the owner check in
        // getAddress. They then neither append to the cleared addressList nor message a handler.
        subThread = null;
        googleSubThread = null;
        latlons = new ArrayList<>();
        addressList.clear();
        index = 0;

        // 按顺序收集每条记录的挂入、挂出坐标
        for (int i = 0; i < trailerRecords.size(); i++) {
            // Example: two records give latlons [begin0, end0, begin1, end1], so point k belongs
            // to record k / 2 and addressList entry k matches point k.
            TrailerRecord r = trailerRecords.get(i);
            Latlon beginLatlon = new Latlon(r.beginLatitude, r.beginLongitude);
            latlons.add(beginLatlon);

            Latlon endLatlon = new Latlon(r.endLatitude, r.endLongitude);
            latlons.add(endLatlon);
        }

        // Only one worker runs per data set, and the other thread field stays null. getAddress
        // uses this to pick the handler to message.
        if (MyApplication.isChinese) {
            subThread = new SubThread();
            subThread.start();
        } else {
            googleSubThread = new GoogleSubThread();
            googleSubThread.start();
        }


        // Rows are drawn at once with blank addresses. They fill in as each lookup calls
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trailerRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return trailerRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_trailer_record, null);
            holder.tv_vehicle_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
            holder.tv_gua_in_time = (TextView) view.findViewById(R.id.tv_gua_in_time);
            holder.tv_gua_in_address = (TextView) view.findViewById(R.id.tv_gua_in_address);
            holder.tv_mileage = (TextView) view.findViewById(R.id.tv_mileage);
            holder.tv_gua_out_address = (TextView) view.findViewById(R.id.tv_gua_out_address);
            holder.tv_bind_info = (TextView) view.findViewById(R.id.tv_bind_info);
            holder.tv_trace_replay = (TextView) view.findViewById(R.id.tv_trace_replay);
            holder.tv_gua_out_time = (TextView) view.findViewById(R.id.tv_gua_out_time);
            holder.tv_time_length = (TextView) view.findViewById(R.id.tv_time_length);
            holder.ll_vehicle_number = view.findViewById(R.id.ll_vehicle_number);
            holder.v_vehicle_number_line = view.findViewById(R.id.v_vehicle_number_line);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        TrailerRecord r = (TrailerRecord) getItem(position);

        holder.tv_gua_in_time.setText(r.beginTime);
        holder.tv_gua_out_time.setText(r.endTime);

        // When either time is missing the duration is blanked. Otherwise
        // DateUtil.calculateDiffHour's value is shown as it is, with an "h" suffix.
        if (StringUtil.isEmpty(r.beginTime) || StringUtil.isEmpty(r.endTime)) {
            holder.tv_time_length.setText("");
        } else {
            double hours = DateUtil.calculateDiffHour(r.beginTime, r.endTime);
            holder.tv_time_length.setText(hours + "h");
        }

        // 运营里程，中文显示公里，其他由UnitUtil换算
        if (!StringUtil.isEmpty(r.runMileage)) {
            // When isChinese is set, the raw runMileage is shown with the gongli2 text. Otherwise
            // UnitUtil converts the value and supplies the unit.
            if (MyApplication.isChinese) {
                holder.tv_mileage.setText(r.runMileage + context.getString(R.string.gongli2));
            } else {
                holder.tv_mileage.setText(UnitUtil.getMileageValue(r.runMileage, context) + UnitUtil.getMileageUnit(context));
            }

        } else {
            holder.tv_mileage.setText("");
        }

        // Both branches set visibility, because a recycled row may still show the plate line of
        // another record.
        if (!StringUtil.isEmpty(r.bindLpn)) {
            holder.ll_vehicle_number.setVisibility(View.VISIBLE);
            holder.v_vehicle_number_line.setVisibility(View.VISIBLE);

            holder.tv_vehicle_number.setText(r.bindLpn);
        } else {
            holder.ll_vehicle_number.setVisibility(View.GONE);
            holder.v_vehicle_number_line.setVisibility(View.GONE);
        }

        // 每条记录在地址列表中占两项：挂入地址、挂出地址
        int inIndex = position * 2;
        // Example: position 1 reads entries 2 and 3. An entry not yet appended leaves its cell
        // blank. Entries arrive in order, so a row's end address never appears before its begin
        // address.
        if (inIndex < addressList.size()) {
            holder.tv_gua_in_address.setText(addressList.get(inIndex));
        } else {
            holder.tv_gua_in_address.setText("");
        }

        if (inIndex + 1 < addressList.size()) {
            holder.tv_gua_out_address.setText(addressList.get(inIndex + 1));
        } else {
            holder.tv_gua_out_address.setText("");
        }

        // The record goes in the tag, so the shared listener reads the record this row shows now,
        // even after the view is recycled.
        holder.tv_bind_info.setTag(r);
        holder.tv_bind_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrailerRecord t = (TrailerRecord) v.getTag();
                Intent intent = new Intent(context, BindInfoActivity.class);
                // This writes vid into the record object that trailerRecords also holds, before it
                // is put in the intent.
                t.vid = vid;
                intent.putExtra("TrailerRecord", t);
                context.startActivity(intent);
            }
        });

        holder.tv_trace_replay.setTag(r);
        holder.tv_trace_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrailerRecord t = (TrailerRecord) v.getTag();
                // The playback intent comes from Global.GoToTracePlayBack. It carries the record's
                // own begin and end times as the range.
                Intent intent = Global.GoToTracePlayBack(context);
                DateUtil.getLast24HoursDate();
                Date endData = new Date();

                String endTime = dateFormat.format(endData);


                VehicleRollCall vehicleRollCall = new VehicleRollCall();
                // With no record or an empty vid, the intent starts without the VehicleRollCall
                // and time extras.
                if (t != null) {
                    if (!StringUtil.isEmpty(vid)) {
                        vehicleRollCall.vehicleId = Integer.parseInt(vid);
                        vehicleRollCall.vehiclePlantNo = t.bindLpn;
                        intent.putExtra("VehicleRollCall", vehicleRollCall);
                        intent.putExtra("beginTime", t.beginTime);
                        intent.putExtra("endTime", t.endTime);
                    }
                }
                context.startActivity(intent);
            }
        });


        return view;
    }

    private SubThread subThread;

    /**
     * Resolves points on its own thread. A first pass runs before the looper, and each later step
     * is a message whose arg1 is the position to resume from.
     */
    private class SubThread extends Thread {
        Handler subHandler = null;

        private SubThread() {

        }

        @Override
        public void run() {

            // A point with an empty lat gets an empty address at once. At the first point that has
            // a lat, one lookup starts and the loop stops; the rest go on from that lookup's
            // callback.
            for (int i = 0; i < latlons.size(); i++) {
                Latlon e = latlons.get(i);

                // Only lat is tested, so lon is parsed whenever lat is present.
                if (StringUtil.isEmpty(e.lat)) {
                    index++;
                    addressList.add("");

                } else {
                    getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));
                    break;
                }
            }

            // Android消息处理机制
            Looper.prepare();
            // The callback messages subHandler, so the next step of the chain runs here.
            subHandler = new Handler() {
                public void handleMessage(Message msg) {
                    // msg.arg1为下一个要解析地址的位置
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);

                    int start = msg.arg1;

                    // This repeats the first pass from msg.arg1. Example: with 4 points where
                    // point 2 has no lat, a message with arg1 2 appends "" for point 2 and starts
                    // the lookup for point 3.
                    for (int i = start; i < latlons.size(); i++) {
                        Latlon e = latlons.get(i);

                        if (StringUtil.isEmpty(e.lat)) {
                            index++;
                            addressList.add("");

                        } else {
                            getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));
                            break;
                        }
                    }
                    // The chain has ended once every point has an entry.
                    if (index >= latlons.size()) {
                        getLooper().quit();
                    }

                }
            };
            // If the first pass already gave every point an entry, no lookup is pending and the
            // thread ends without looping. Example: one record with both lats empty gives index 2
            // of 2. An empty list gives 0 of 0.
            if (index < latlons.size()) {
                Looper.loop();
            }
        }
    }

    /**
     * Starts one asynchronous reverse lookup within 200 metres, with GeocodeSearch.AMAP as the
     * coordinate type. Its callback appends the result, advances index and messages the worker
     * that owns it.
     */
    private void getAddress(double lat, double lng) {
        // Records the worker that started the lookup. A result whose thread has since been
        // replaced by setTrailerRecords is dropped.
        final Thread owner = Thread.currentThread();
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A lookup without a result adds an empty address, so the chain goes on.
                // A result of an earlier setTrailerRecords chain is dropped.
                if (owner != subThread && owner != googleSubThread) {
                    return;
                }
                // A null result or a null address adds "", so the chain still moves to the next
                // point.
                String address = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();

                addressList.add(address);
                notifyDataSetChanged();

                index++;

                Message msg = Message.obtain();
                msg.arg1 = index;
                // 非中文环境下由GoogleSubThread发起解析
                Handler handler = subThread != null ? subThread.subHandler : googleSubThread.subHandler;
                handler.sendMessage(msg);


            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint point = new LatLonPoint(lat, lng);


        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Builds a GoogleApi for the point. Its callback appends the address, advances index and
     * messages googleSubThread's handler, like getAddress's callback.
     */
    private void getAddr(double lat, double lng) {
		GoogleApi googleApi = new GoogleApi(lat, lng);
		googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
			@Override
			public void getAddress(String mAddress) {

				addressList.add(mAddress);
				notifyDataSetChanged();

				index++;

				Message msg = Message.obtain();
				msg.arg1 = index;
				googleSubThread.subHandler.sendMessage(msg);
			}
		});

    }

    /**
     * Follows the same steps as SubThread, with its lookups also started through getAddress.
     * getAddress routes results back here when subThread is null.
     */
    private class GoogleSubThread extends Thread {
        Handler subHandler = null;

        @Override
        public void run() {

            for (int i = 0; i < latlons.size(); i++) {
                Latlon e = latlons.get(i);

                if (StringUtil.isEmpty(e.lat)) {
                    index++;
                    addressList.add("");

                } else {
                    getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));
                    break;
                }
            }

            // Android消息处理机制
            Looper.prepare();
            subHandler = new Handler() {
                public void handleMessage(Message msg) {
                    // msg.arg1为下一个要解析地址的位置
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);

                    int start = msg.arg1;

                    for (int i = start; i < latlons.size(); i++) {
                        Latlon e = latlons.get(i);

                        if (StringUtil.isEmpty(e.lat)) {
                            index++;
                            addressList.add("");

                        } else {
                            getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));
                            break;
                        }
                    }
                    // The chain has ended once every point has an entry.
                    if (index >= latlons.size()) {
                        getLooper().quit();
                    }

                }
            };
            if (index < latlons.size()) {
                Looper.loop();
            }
        }
    }

    private GoogleSubThread googleSubThread;

    /**
     * Caches the row's views in the view tag, so getView looks them up only when it inflates a
     * row.
     */
    class Holder {
        private TextView tv_vehicle_number;

        private TextView tv_gua_in_time;
        private TextView tv_gua_in_address;
        private TextView tv_mileage;

        private TextView tv_gua_out_address;
        private TextView tv_bind_info;
        private TextView tv_trace_replay;

        private TextView tv_gua_out_time;

        private TextView tv_time_length;

        private View ll_vehicle_number;
        private View v_vehicle_number_line;


    }


}
