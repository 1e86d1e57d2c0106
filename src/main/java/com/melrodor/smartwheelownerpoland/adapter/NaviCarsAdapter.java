/*
 * Lists fleet vehicles with their plate, bound plate, group name, trailer status icon and a
 * current-location address worked out from each vehicle's coordinates. setData starts a SubThread
 * running a Looper; its handler takes a position and starts one reverse-geocoding request for that
 * vehicle, through Baidu when MyApplication.mapSwitch is 0 and AMap otherwise. Each result appends
 * one entry to addressList, advances index and sends the next position back to that handler.
 * Lookups therefore run one after another in list order, and entry i of addressList belongs to
 * vehicle i. getView reads whatever addresses have arrived so far, and each arrival redraws the
 * list.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

/**
 * Besides being the list adapter, the class is the Baidu reverse-geocoding listener whose result
 * handler the per-request listeners in getAddressBaidu forward to.
 */
public class NaviCarsAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {
    /**
     * Vehicles shown as rows. Their positions are also the positions the lookup chain walks
     * through.
     */
    private ArrayList<MyMotorcade> myMotorcades = new ArrayList<>();

    /**
     * Addresses in vehicle order, appended by the lookup chain. setData replaces it with a new
     * empty list, so rows show "not_have" until their lookup finishes.
     */
    private ArrayList<String> addressList = new ArrayList<>();
    private Context context;
    /**
     * The lookup thread of the latest setData call. Geocoder callbacks compare the thread that
     * issued their request with this field to tell whether they belong to the current chain.
     */
    private SubThread subThread;
    public RefreshReceiver refreshReceiver;

    public ArrayList<String> getAddressList() {
        return addressList;
    }

    /**
     * Replaces the list that getView reads and the callbacks append to, without redrawing.
     */
    public void setAddressList(ArrayList<String> addressList) {
        this.addressList = addressList;
    }

    public NaviCarsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Resets addresses and index to 0, quits the previous SubThread, then starts a new one that
     * looks up addresses from the first vehicle onward.
     */
    public void setData(ArrayList<MyMotorcade> myMotorcades) {
        this.myMotorcades = myMotorcades;
        addressList = new ArrayList<>();
        index = 0;
        // Quitting the old looper stops it from taking further position messages. Old results that
        // still arrive are dropped by the owner checks in the callbacks.
        if (subThread != null && subThread.subHandler != null) {
            subThread.subHandler.getLooper().quit();
        }
        subThread = new SubThread();
        subThread.start();
        // Redraws at once so that rows of the new list show "not_have" while their addresses are
        // looked up.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        // A new row is inflated only when none is recycled; a recycled row brings its Holder back
        // through the view tag.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.item_navi_cars, null);

            holder.tv_vehicle_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
            holder.tv_guache = (TextView) view.findViewById(R.id.tv_guache);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

            holder.tv_current_location = (TextView) view.findViewById(R.id.tv_current_location);
            holder.ll_location = view.findViewById(R.id.ll_location);

            holder.tv_fleet_name = (TextView) view.findViewById(R.id.tv_fleet_name);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        final MyMotorcade model = (MyMotorcade) getItem(position);

        holder.tv_vehicle_number.setText(model.lpn);

        holder.tv_guache.setText(model.bindLpn);
        // The else branch clears the text so that a recycled row does not keep the group name of
        // the vehicle it showed before.
        if (!StringUtil.isAnyEmpty(model.groupName)) {
            holder.tv_fleet_name.setText(model.groupName);
        } else {
            holder.tv_fleet_name.setText("");
        }

        // There is no else branch, so outside this case the location row keeps whatever visibility
        // it has from the layout or from earlier binds.
        if (MyApplication.isChinese) {
            holder.ll_location.setVisibility(View.VISIBLE);
        }


        // A position is below the list size once its lookup has finished. For example, with 5
        // vehicles and 2 addresses in, rows 0 and 1 show addresses and rows 2 to 4 show
        // "not_have".
        if (addressList.size() > 0) {
            if (position < addressList.size()) {
                holder.tv_current_location.setText(addressList.get(position));
            } else {
                holder.tv_current_location.setText(R.string.not_have);
            }
        } else {
            holder.tv_current_location.setText(R.string.not_have);
        }

        // The icon is shown only when headFlag is non-zero and onAccess is "11" (gua_in_icon) or
        // "12" (gua_out_icon). Any other value hides it.
        if (model.headFlag != 0) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            if ("11".equals(model.onAccess)) {
                holder.iv_icon.setBackgroundResource(R.drawable.gua_in_icon);
            } else if ("12".equals(model.onAccess)) {
                holder.iv_icon.setBackgroundResource(R.drawable.gua_out_icon);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
        } else {
            holder.iv_icon.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Caches the views found once per inflated row, so rebinding does not search the view tree
     * again.
     */
    class Holder {
        private TextView tv_vehicle_number;
        private TextView tv_guache;
        private TextView tv_fleet_name;
        private ImageView iv_icon;

        private TextView tv_current_location;

        private View ll_location;
    }


    /**
     * 通过经纬度获取地址
     *
     * @param latitude
     * @param longitude
     */
    private void getAddress(double latitude, double longitude) {


        // Captured on the calling thread, which is the SubThread whose handler issued this lookup.
        // The callback compares it with the current subThread.
        final Thread owner = Thread.currentThread();
        // A new GeocodeSearch and listener are made for each lookup, so each callback belongs to
        // exactly one vehicle position.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {


            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
                // A lookup without a result adds "not_have", so the chain goes on; the picking
                // screen keeps an empty address off the route. A result of an earlier setData's
                // chain is dropped.
                if (owner != subThread) {
                    return;
                }

                String address = result == null || result.getRegeocodeAddress() == null ? context.getString(R.string.not_have) : result.getRegeocodeAddress().getFormatAddress();
                addressList.add(address);
                notifyDataSetChanged();

                // Advancing index and sending it to the worker's handler starts the next vehicle's
                // lookup. Without this message the chain stops after one vehicle.
                index++;
                Message message = Message.obtain();
                message.arg1 = index;
                subThread.subHandler.sendMessage(message);

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int resultCode) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The point is given in AMap's coordinate system with a search radius of 200 meters.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The request runs asynchronously, and its result reaches onRegeocodeSearched above.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    /**
     * 通过经纬度获取地址
     *
     * @param latLng
     */
    public void getAddressBaidu(LatLng latLng) {

        // 反Geo搜索
        GeoCoder mSearch = null;
        // 初始化搜索模块，注册搜索事件监听
        mSearch = GeoCoder.newInstance();
        // Each GeoCoder is destroyed once its result is in; a result of an earlier setData's
        // chain is dropped.
        final GeoCoder search = mSearch;
        // Taken on the SubThread that issued this lookup, for the same owner check as in
        // getAddress.
        final Thread owner = Thread.currentThread();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (owner == subThread) {
                    NaviCarsAdapter.this.onGetReverseGeoCodeResult(reverseGeoCodeResult);
                }
                search.destroy();
            }
        });
        // Reverse geocoding within 1000 meters of the point. The result reaches the listener set
        // above, which destroys this GeoCoder afterwards.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng).newVersion(0).radius(1000).pageNum(0));
    }

    /**
     * Forward geocoding is not requested, so this handler is left empty.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * getAddressBaidu's listener forwards reverse results here after its owner check, so this
     * method only appends and moves the chain on.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result adds "not_have", as a vehicle without coordinates does, so
        // lookups for the remaining vehicles go on.
        String address = context.getString(R.string.not_have);
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Logs the resolved address and its administrative code under the "baidu" tag.
            Logger.e("baidu", reverseGeoCodeResult.getAddress() + " adcode: " + reverseGeoCodeResult.getAdcode());
            address = reverseGeoCodeResult.getAddress();
        }
        addressList.add(address);
        notifyDataSetChanged();

        // Same step as in the AMap callback: it moves to the next position and hands it to the
        // worker's handler.
        index++;
        Message message = Message.obtain();
        message.arg1 = index;
        subThread.subHandler.sendMessage(message);

    }

    /**
     * Position of the next vehicle to look up. setData resets it to 0, and each append to
     * addressList is followed by one increment, so the two advance together.
     */
    private int index;

    /**
     * Worker thread. It runs a Looper so its handler can receive "next position" messages, the
     * first for position 0 and the others from the geocoder callbacks.
     */
    private class SubThread extends Thread {
        /**
         * Assigned inside run(), so it stays null until the thread gets there. setData checks for
         * null before it quits the looper.
         */
        Handler subHandler = null;

        @Override
        @SuppressLint("HandlerLeak")
        public void run() {

            // The Handler created next binds to this thread's Looper, which has to exist first;
            // otherwise the no-argument Handler constructor throws.
            Looper.prepare();
            subHandler = new Handler() {
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);

                    // arg1 carries the vehicle position, 0 for the first message and index for
                    // each later one.
                    int position = msg.arg1;

                    // A vehicle without coordinates is passed over by appending "not_have". A
                    // position at or past the list size ends the chain and quits the looper.
                    if (position >= 0 && position < myMotorcades.size()) {
                        final MyMotorcade model = myMotorcades.get(position);

                        if (!StringUtil.isEmpty(model.lat) && !StringUtil.isEmpty(model.lon)) {
                            // A mapSwitch of 0 selects Baidu; any other value selects AMap.
                            if (MyApplication.mapSwitch == 0) {
                                getAddressBaidu(new LatLng(Double.parseDouble(model.lat), Double.parseDouble(model.lon)));
                            } else {
                                getAddress(Double.parseDouble(model.lat), Double.parseDouble(model.lon));
                            }
                        } else {
                            // Done on the main thread, where the geocoder callbacks change the list
                            // too; a step of an earlier setData's chain is dropped.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (SubThread.this != subThread) {
                                        return;
                                    }
                                    addressList.add(context.getString(R.string.not_have));
                                    notifyDataSetChanged();
                                    index++;
                                    Message message = Message.obtain();
                                    message.arg1 = index;
                                    subThread.subHandler.sendMessage(message);
                                }
                            });
                        }
                    } else {
                        // Looper.loop() then returns, run() ends and the thread finishes.
                        getLooper().quit();
                    }
                }
            };
            // The first vehicle is requested through the handler too, once it exists.
            subHandler.sendEmptyMessage(0);

            // Blocks and handles position messages until the looper is quit, either at the end of
            // the list or by the next setData.
            Looper.loop();
        }
    }

    /**
     * Redraws the rows from the current vehicles and addresses whenever a broadcast reaches it.
     */
    public class RefreshReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            notifyDataSetChanged();
        }
    }

}
