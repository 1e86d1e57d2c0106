package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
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
import com.melrodor.smartwheelownerpoland.model.TrailerEvent;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Lists trailer events with time, plate, status icon and an address. Addresses come from reverse
 * geocoding, one event at a time, on a background looper thread.
 */
public class TrailerEventAdapter extends BaseAdapter {
    private Context context;
    /**
     * 2 selects the chetou_car_number header title; any other value selects tuogua_car_number.
     */
    private int headFlag;
    /**
     * Counts the addresses appended so far, or posted to the main thread to be appended. It is also
     * the position of the next event to resolve, which is sent as msg.arg1.
     */
    private int index;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");

    private ArrayList<TrailerEvent> trailerEvents = new ArrayList<>();
    /**
     * Addresses are appended in event order, so entry i belongs to event i only while lookups run
     * strictly one after another.
     */
    private ArrayList<String> addressList = new ArrayList<>();

    public TrailerEventAdapter(Context context) {
        this.context = context;
    }

    public void setHeadFlag(int headFlag) {
        this.headFlag = headFlag;
    }

    /**
     * Rows are drawn at once with blank addresses. The new thread has addresses filled in later,
     * on the main thread, with notifyDataSetChanged after each one. The previous thread's looper
     * is quit, as its list is no longer shown.
     */
    public void setData(ArrayList<TrailerEvent> trailerEvents) {
        this.trailerEvents = trailerEvents;
        addressList = new ArrayList<>();
        index = 0;

        SubThread last = subThread;
        subThread = new SubThread();
        if (last != null && last.subHandler != null) last.subHandler.getLooper().quit();
        subThread.start();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trailerEvents.size();
    }

    @Override
    public Object getItem(int position) {
        return trailerEvents.get(position);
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
            view = View.inflate(context, R.layout.adapter_trailer_event, null);
            holder.ll_head = view.findViewById(R.id.ll_head);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
            holder.tv_car_number_title = (TextView) view.findViewById(R.id.tv_car_number_title);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);

            holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        TrailerEvent e = (TrailerEvent) getItem(position);
        holder.tv_time.setText(e.gpsTime);
        holder.tv_car_number.setText(e.lpn);
        // Only the first row shows the header. The other rows hide it explicitly, since a recycled
        // first-row view still has it visible.
        if (position == 0) {
            holder.ll_head.setVisibility(View.VISIBLE);

            if (headFlag == 2) {
                holder.tv_car_number_title.setText(R.string.chetou_car_number);

            } else {
                holder.tv_car_number_title.setText(R.string.tuogua_car_number);

            }

        } else {
            holder.ll_head.setVisibility(View.GONE);
        }

        // Status 11 gets the gua_in icon; every other value, unknown ones included, gets gua_out.
        switch (e.status) {
            case 11:
                holder.iv_status.setBackgroundResource(R.drawable.gua_in_icon);
                break;
            default:
                holder.iv_status.setBackgroundResource(R.drawable.gua_out_icon);
                break;
        }

        // A row whose address is not resolved yet shows blank text, which also clears any address
        // left in a recycled view.
        if (addressList.size() > 0 && position < addressList.size()) {
            holder.tv_address.setText(addressList.get(position));
        } else {
            holder.tv_address.setText("");
        }

        // Shortens "yyyy-MM-dd HH:mm:ss" to "HH:mm", so a time of 08:05:30 shows as 08:05. If
        // parsing fails, the raw gpsTime set above stays visible.
        try {
            holder.tv_time.setText(hmFormat.format(sdf.parse(e.gpsTime)));
        } catch (Exception e2) {
        }

        return view;
    }

    class Holder {
        private View ll_head;
        private TextView tv_time;
        private TextView tv_car_number;
        private TextView tv_car_number_title;
        private TextView tv_address;
        private ImageView iv_status;

    }

    /**
     * Starts one asynchronous lookup. Its callback appends the address, advances index and posts
     * index to the sub thread, which resolves the next event, unless setData has started another
     * thread meanwhile.
     */
    private void getAddress(double lat, double lng) {
        final Thread owner = Thread.currentThread();
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A result of an earlier setData's chain is dropped.
                if (owner != subThread) {
                    return;
                }
                // A lookup without a result adds an empty address, so the chain goes on.
                String address = regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null ? "" : regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressList.add(address);
                notifyDataSetChanged();

                index++;

                Message msg = Message.obtain();
                msg.arg1 = index;
                subThread.subHandler.sendMessage(msg);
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
     * Appends the not_have text for an event without a position, on the main thread where the list
     * view reads the list. It goes to the list current when it is called, so a day change in
     * between does not put it on the new day's rows.
     */
    private void addNoAddress() {
        final ArrayList<String> addresses = addressList;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                addresses.add(context.getString(R.string.not_have));
                notifyDataSetChanged();
            }
        });
    }

    private volatile SubThread subThread;

    /**
     * Resolves event 0 directly, then runs a Looper so that later positions are driven by messages
     * to subHandler. The looper quits once the chain has run past the last event, or when setData
     * has replaced this thread.
     */
    private class SubThread extends Thread {
        volatile Handler subHandler = null;

        @Override
        public void run() {

            // Event 0 has to be handled here, because handleMessage ignores position 0.
            if (trailerEvents.size() > 0) {
                TrailerEvent e = trailerEvents.get(0);


                // A missing coordinate gets the not_have text, so that address positions stay
                // aligned with event positions.
                if (StringUtil.isEmpty(e.lat) || StringUtil.isEmpty(e.lon)) {
                    addNoAddress();
                    index++;
                } else {
                    getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));

                }


            }


            // Android消息处理机制
            Looper.prepare();
            subHandler = new Handler() {
                public void handleMessage(Message msg) {
                    // msg.arg1为下一个要解析地址的位置
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);

                    int position = msg.arg1;

                    // Position 0 is ignored. Past the last event, the chain of messages stops and
                    // the looper quits.
                    if (position > 0 && position < trailerEvents.size()) {
                        TrailerEvent e = trailerEvents.get(position);

                        if (StringUtil.isEmpty(e.lat) || StringUtil.isEmpty(e.lon)) {
                            addNoAddress();

                            // No lookup runs for this event, so the next position is posted
                            // directly to keep the chain moving.
                            index++;

                            Message msg2 = Message.obtain();
                            msg2.arg1 = index;
                            subThread.subHandler.sendMessage(msg2);

                        } else {
                            getAddress(Double.parseDouble(e.lat), Double.parseDouble(e.lon));

                        }

                    } else if (position >= trailerEvents.size()) {
                        getLooper().quit();
                    }


                }
            };
            // Event 0 without coordinates starts no lookup, so the next position is posted here,
            // once the handler exists.
            if (index > 0) {
                Message msg = Message.obtain();
                msg.arg1 = index;
                subHandler.sendMessage(msg);
            }
            // An empty list has nothing to resolve, and a thread that setData replaced before its
            // handler existed is not quit there.
            if (trailerEvents.isEmpty() || subThread != this) {
                Looper.myLooper().quit();
            }
            Looper.loop();
        }
    }
}
