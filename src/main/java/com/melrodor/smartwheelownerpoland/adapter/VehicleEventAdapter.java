/*
 * Shows vehicle events as list rows (plate, driver, time, a status badge and an address) and fills
 * in each address later by reverse geocoding, one event at a time. setData swaps in the events,
 * quits any earlier lookup thread, resets addressList and index, and starts a looper thread that
 * handles one message per event index. Each lookup callback appends one address, increments index
 * and posts the next index, so addressList grows in event order and getView shows only the
 * addresses already resolved. In the Chinese setting SubThread looks up through Baidu or AMap
 * depending on mapSwitch. Otherwise GoogleSubThread uses GoogleApi and redraws the list through a
 * broadcast that RefreshReceiver handles.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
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
import com.melrodor.smartwheelownerpoland.model.VehicleEvent;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VehicleEventAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {

	/**
	 * Events shown by the list. setData replaces this reference, and the lookup threads read it by
	 * index.
	 */
	private ArrayList<VehicleEvent> vehicleEvents = new ArrayList<VehicleEvent>();
	private Context context;
	/**
	 * Position of the next event to resolve. Each step of a chain appends one address and then
	 * increments this, so within a chain it matches addressList.size().
	 */
	private int index;
	public VehicleEventAdapter(Context context) {
		this.context = context;
	}

	/**
	 * sdf parses the full gpsTime and hmFormat prints only its clock part. For example, a time
	 * part of 08:05:30 is shown as 08:05.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat hmFormat = new SimpleDateFormat("HH:mm");
	/**
	 * The current Chinese-setting chain. Lookup callbacks compare their starting thread with this
	 * field to tell whether their result is stale.
	 */
	private SubThread subThread;
	/**
	 * Resolved addresses, aligned by position with vehicleEvents. It holds an empty string where
	 * no address was found, and it is shorter than the event list while lookups are still running.
	 */
	private ArrayList<String> addressList = new ArrayList<String>();

	public void setData(ArrayList<VehicleEvent> vehicleEvents) {
		// The caller's list is kept as is, not copied.
		this.vehicleEvents = vehicleEvents;
		// The previous chain is stopped and its results dropped; the new one starts at event 0.
		if (subThread != null && subThread.subHandler != null) {
			// Quitting the old looper ends that chain's message loop. A lookup still in flight is
			// then ignored by the owner check in its callback.
			subThread.subHandler.getLooper().quit();
		}
		if (googleSubThread != null && googleSubThread.subHandler != null) {
			googleSubThread.subHandler.getLooper().quit();
		}
		// A fresh list and a zero index make position 0 of the new events line up with the first
		// address appended.
		addressList = new ArrayList<String>();
		index = 0;
		// The Chinese setting uses the Baidu/AMap chain and every other setting uses the Google
		// chain.
		if (MyApplication.isChinese) {
			subThread = new SubThread();
			subThread.start();
		} else {
			// One receiver serves every call.
			if (refreshReceiver == null) {
				refreshReceiver = new RefreshReceiver();
				refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.Refresh");
				context.registerReceiver(refreshReceiver, refreshIntentFilter);
			}
			googleSubThread = new GoogleSubThread();
			googleSubThread.start();
		}
		// Redraws at once. Address fields stay hidden until their lookups arrive.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleEvents.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleEvents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		// Inflates and looks up the row views only for a new row. A recycled row reuses the Holder
		// stored in its tag.
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_vehicle_event, null);
			holder.tv_vehicle_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
			holder.tv_status = (TextView) view.findViewById(R.id.tv_acc);
			holder.tv_driver = (TextView) view.findViewById(R.id.tv_city);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}
		VehicleEvent vehicleEvent = (VehicleEvent) getItem(position);
		
		// Any exception in this block, such as a gpsTime that does not parse, is logged. The
		// status badge below is still set.
		try {
			
			holder.tv_vehicle_number.setText(vehicleEvent.lpn);
			if (StringUtil.isEmpty(vehicleEvent.driverName)) {
				holder.tv_driver.setText(context.getString(R.string.driver));
			} else {
				holder.tv_driver.setText(context.getString(R.string.driver) + vehicleEvent.driverName);
			}
			// Only rows whose lookup has finished have an entry. An empty entry (no coordinates or
			// no result) hides the field just as a pending one does.
			if (addressList.size() > 0 && position < addressList.size()) {
				holder.tv_address.setText(addressList.get(position));
				if(TextUtils.isEmpty(addressList.get(position))){
					holder.tv_address.setVisibility(View.GONE);
				}else{
					holder.tv_address.setVisibility(View.VISIBLE);
				}
			} else {
				holder.tv_address.setVisibility(View.GONE);
				holder.tv_address.setText("");
			}
			// Parsing with sdf and then printing with hmFormat keeps only hours and minutes. An
			// unparsable value throws into the catch.
			holder.tv_time.setText(hmFormat.format(sdf.parse(vehicleEvent.gpsTime)));
			
		} catch (Exception e) {
			Log.e("VehicleEventAdapter", e.getMessage());
		}

		// Maps each status code to a badge background, label and colour. Codes 9 and 10 share one
		// label, as do 11 and 12.
		switch (vehicleEvent.status) {
		case 0:
			holder.tv_status.setBackgroundResource(R.drawable.btn_ignition_bg);
			holder.tv_status.setText(R.string.extinction);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color));
			
			break;
		case 1:
			holder.tv_status.setBackgroundResource(R.drawable.btn_ignition_bg);
			holder.tv_status.setText(R.string.ignition);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color));
			
			break;
		case 2:
			holder.tv_status.setBackgroundResource(R.drawable.btn_area_in_bg);
			holder.tv_status.setText(R.string.in);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.in_color));
			
			break;
		case 3:
			holder.tv_status.setBackgroundResource(R.drawable.btn_area_in_bg);
			holder.tv_status.setText(R.string.out);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.in_color));
			
			break;
		case 4:
			holder.tv_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
			holder.tv_status.setText(R.string.overspeed2);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
			
			break;
		case 5:
			holder.tv_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
			holder.tv_status.setText(R.string.jia);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.add_subtract_fuel));
			break;
		case 6:
			holder.tv_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
			holder.tv_status.setText(R.string.jian);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.add_subtract_fuel));
			break;

		case 7:
			// 漏气
			holder.tv_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
			holder.tv_status.setText(R.string.lou);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
			break;
		case 8:
			// 温

			holder.tv_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
			holder.tv_status.setText(R.string.wen);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
			break;
		case 9:
		case 10:
			// 压
			holder.tv_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
			holder.tv_status.setText(R.string.ya);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.overspeed_color));
			break;
		case 11:
		case 12:
			holder.tv_status.setBackgroundResource(R.drawable.btn_gua_bg);
			holder.tv_status.setText(R.string.gua);
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.gua_color));
			break;
		}
		return view;
	}

	/**
	 * Caches the row's TextViews so that recycled rows skip findViewById.
	 */
	class Holder {
		private TextView tv_vehicle_number,tv_status,tv_driver,tv_time,tv_address;
	}

	/**
	 * Only reverse lookups are issued by this adapter, so the forward-geocode callback does
	 * nothing.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}

	/**
	 * Reached through the wrapper listener in getAddressBaidu, and only for the current chain. It
	 * records one address and advances the chain by posting the next index to subThread's handler.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// A failed lookup appends an empty address, so the chain goes on.
		String addr = "";
		if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			Logger.e("baidu", reverseGeoCodeResult.getAddress() + " adcode: " + reverseGeoCodeResult.getAdcode());
			addr = reverseGeoCodeResult.getAddress();
		}
		addressList.add(addr);
		notifyDataSetChanged();
		index++;
		Message msg = Message.obtain();
		msg.arg1 = index;
		// Posting the next index is what drives the chain. Without it, lookups would stop after
		// this event.
		subThread.subHandler.sendMessage(msg);
	}

	/**
	 * 百度逆地址编译，坐标转地址
	 */
	public void getAddressBaidu(LatLng pt) {
		// A new GeoCoder is made per lookup, each with its own listener bound to the chain that
		// asked.
		GeoCoder geoCoder = GeoCoder.newInstance();
		// A result of an earlier setData's chain is dropped.
		final Thread owner = Thread.currentThread();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				// owner is the SubThread that handled the message. After setData replaces
				// subThread, results from the old thread fail this check.
				if (owner == subThread) {
					VehicleEventAdapter.this.onGetReverseGeoCodeResult(reverseGeoCodeResult);
				}
			}
		});
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		// Requests the location with a search radius of 1000 and the first result page.
		reverseGeoCodeOption.location(pt).newVersion(0).radius(1000).pageNum(0);
		geoCoder.reverseGeoCode(reverseGeoCodeOption);

	}

	/**
	 * 
	 * 高德逆地址编译,坐标转地址
	 */
	private void getAddress(double lat, double lng) {
		// Captured so the callback can tell whether this lookup belongs to the current chain.
		final Thread owner = Thread.currentThread();
		final GeocodeSearch geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				// A lookup without a result adds an empty address, so the chain goes on.
				// A result of an earlier setData's chain is dropped.
				if (owner != subThread) {
					return;
				}
				// A null result or a null address yields an empty string, so addressList stays
				// aligned by position.
				RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
				String formatAddress = regeocodeAddress == null ? "" : regeocodeAddress.getFormatAddress();
				addressList.add(formatAddress);
				notifyDataSetChanged();
				index++;
				Message msg = Message.obtain();
				msg.arg1 = index;
				subThread.subHandler.sendMessage(msg);
			}

			@Override
			public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

			}
		});
		LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
		// Queries in AMap coordinates with a radius of 200.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		// The call is asynchronous. The chain waits until onRegeocodeSearched posts the next
		// index.
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * The current Google chain. getAddr's callback checks against it to drop stale results.
	 */
	private GoogleSubThread googleSubThread;
	IntentFilter refreshIntentFilter;

	/**
	 * Registered once with the context in setData. It redraws the list whenever the Google
	 * callback broadcasts.
	 */
	public RefreshReceiver refreshReceiver;

	private class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Google lookup chain. Every position, event 0 first, arrives as a message holding the index
	 * to look up.
	 */
	private class GoogleSubThread extends Thread {
		/**
		 * Stays null until run() has prepared the looper, which is why setData checks it for null
		 * before quitting.
		 */
		Handler subHandler = null;

		@SuppressLint("HandlerLeak")
		@Override
		public void run() {
			Looper.prepare();
			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					int msgIndex = msg.arg1;
					// Event 0 arrives as the first message. The chain ends, and the looper
					// quits, once the index reaches the list size.
					if (msgIndex >= 0 && msgIndex < vehicleEvents.size()) {
						VehicleEvent vehicleEvent = vehicleEvents.get(msgIndex);
						// An event without coordinates gets an empty address and moves straight to
						// the next index, with no lookup.
						if (StringUtil.isEmpty(vehicleEvent.lat) || StringUtil.isEmpty(vehicleEvent.lon)) {
							addressList.add("");
							index++;
							Message msgTemp = Message.obtain();
							msgTemp.arg1 = index;
							googleSubThread.subHandler.sendMessage(msgTemp);
							return;
						}

						// The address comes back through getAddr's callback, which posts the next
						// index.
						getAddr(Double.parseDouble(vehicleEvent.lat), Double.parseDouble(vehicleEvent.lon));

					} else {
						// An index past the last event ends the chain and lets run() return from
						// Looper.loop().
						getLooper().quit();
					}
				}
			};
			// An empty message has arg1 equal to 0, so the first message handled is event 0.
			subHandler.sendEmptyMessage(0);
			Looper.loop();
		}
	}

	/**
	 * Looper thread for the Chinese setting. It handles one event index per message in the same
	 * way as GoogleSubThread, but looks up through Baidu when mapSwitch is 0 and through AMap
	 * otherwise.
	 */
	private class SubThread extends Thread {
		Handler subHandler = null;

		@SuppressLint("HandlerLeak")
		@Override
		public void run() {
			Looper.prepare();
			subHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Log.e("TraceInfoAdapter", "子线程收到消息:" + msg.arg1);
					int msgIndex = msg.arg1;
					if (msgIndex >= 0 && msgIndex < vehicleEvents.size()) {
						VehicleEvent vehicleEvent = vehicleEvents.get(msgIndex);
						if (StringUtil.isEmpty(vehicleEvent.lat) || StringUtil.isEmpty(vehicleEvent.lon)) {
							addressList.add("");
							index++;
							Message msgTemp = Message.obtain();
							msgTemp.arg1 = index;
							subThread.subHandler.sendMessage(msgTemp);
							return;
						}
						// The map provider is read per event, so a switch made during a chain
						// takes effect from the next lookup.
						if (MyApplication.mapSwitch == 0) {
							getAddressBaidu(new LatLng(Double.parseDouble(vehicleEvent.lat), Double.parseDouble(vehicleEvent.lon)));
						} else {
							getAddress(Double.parseDouble(vehicleEvent.lat), Double.parseDouble(vehicleEvent.lon));
						}
					} else {
						getLooper().quit();
					}
				}
			};
			// Event 0 goes through the handler too, once it exists.
			subHandler.sendEmptyMessage(0);
			Looper.loop();
		}
	}

	/**
	 * Reverse geocodes one position through GoogleApi. The result arrives through the callback set
	 * here.
	 */
	private void getAddr(double lat, double lng) {
		final Thread owner = Thread.currentThread();
		GoogleApi googleApi = new GoogleApi(lat, lng);
		googleApi.setCallback(new GoogleApi.OnGoogleAddressCallBack() {
			@Override
			public void getAddress(String address) {
				if (owner != googleSubThread) {
					return;
				}
				// Appends the address, then sends the broadcast that RefreshReceiver turns into
				// notifyDataSetChanged, and only then advances index and posts the next lookup.
				addressList.add(address);
				context.sendBroadcast(new Intent("com.melrodor.smart.tire.Refresh"));
				index++;
				Message msg = Message.obtain();
				msg.arg1 = index;
				googleSubThread.subHandler.sendMessage(msg);
			}
		});
	}

}
