/*
 * Lists tyre events. Each row shows the event date, the event label, plate, mileage, a wheel
 * position label, and an image. setData takes both the events and the base URL that photo paths
 * are relative to. Type 1 events show a bundled wheel image chosen by position; type 2 events show
 * the first photo of a semicolon-separated path list, loaded through Universal Image Loader.
 * request is a separate helper that fetches one bitmap asynchronously through liteHttp and places
 * it in a given ImageView.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.BitmapRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireEvent;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ItemTireEventAdapter extends BaseAdapter {
	private ArrayList<TireEvent> tireEvents = new ArrayList<TireEvent>();
	private Context context;
	/**
	 * Prefix for each relative photoPath entry; it is set only through setData, together with the
	 * event list.
	 */
	private String baseUrl;
	ImageLoader imageLoader;
	/**
	 * Used as a pair to reduce eventTime text in "yyyy-MM-dd HH:mm:ss" form to its date part, the
	 * same way as in ItemManagementAdapter.
	 */
	SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

	public ItemTireEventAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Stores the caller's list itself rather than a copy; a null list makes getCount throw.
	 */
	public void setData(String baseUrl, ArrayList<TireEvent> tireEvents) {
		this.tireEvents = tireEvents;
		this.baseUrl = baseUrl;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tireEvents.size();
	}

	@Override
	public Object getItem(int position) {
		return tireEvents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_item_tire_event, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_event = (TextView) convertView.findViewById(R.id.tv_event);
			holder.tv_lpn = (TextView) convertView.findViewById(R.id.tv_lpn);
			holder.tv_mileage = (TextView) convertView.findViewById(R.id.tv_mileage);
			holder.iv_detail = (ImageView) convertView.findViewById(R.id.iv_detail);
			holder.tv_wheel_position = (TextView) convertView.findViewById(R.id.tv_wheel_position);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final TireEvent item = (TireEvent) getItem(position);


			// An empty eventTime clears the date. A value that fails to parse only logs the stack
			// trace and leaves whatever text the recycled row held.
			if (!StringUtil.isEmpty(item.eventTime)) {
				try {
					holder.tv_time.setText(ymdFormat.format(ymdhmsFormat.parse(item.eventTime)));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				holder.tv_time.setText("");
			}


		if(!StringUtil.isEmpty(item.change_type+"")){
			holder.tv_event.setText(Global.getEvent(item.change_type, context));
		}
		holder.tv_lpn.setText(item.lpn);
		holder.tv_mileage.setText(item.totalRunMileage);
		// The wheel_position2 string is joined directly to the label Global.getWheelPoint gives
		// for wheelPositionNo, with no separator added here.
		holder.tv_wheel_position.setText(context.getString(R.string.wheel_position2)+ Global.getWheelPoint(item.wheelPositionNo));
		// Type 1 sets a bundled image chosen from wheelPositionNo. Event types other than 1 and 2
		// leave the ImageView showing whatever the recycled row last held.
		if (item.eventType == 1) {
			imageLoader.displayImage("", holder.iv_detail);
			holder.iv_detail.setImageResource(Global.getWheelImage(item.wheelPositionNo));
		} else if (item.eventType == 2 && item != null) {
			// Drop any pending load and clear the recycled image before showing this event's photo.
			imageLoader.displayImage("", holder.iv_detail);
			holder.iv_detail.setImageDrawable(null);

			if(!StringUtil.isEmpty(item.photoPath)){
				// Only the first path is shown. For example, "a.jpg;b.jpg" splits into two
				// entries, and baseUrl + "a.jpg" is loaded. Java's split drops trailing empty
				// strings, so a photoPath of just ";" yields length 0 and loads nothing.
				String[] ss = item.photoPath.split(";");  //相对路径
				if(ss.length>0){
					imageLoader.displayImage(baseUrl+ss[0], holder.iv_detail);
				}
			}
		}
		return convertView;
	}
	class Holder {
		private TextView tv_time;
		private TextView tv_event;
		private TextView tv_lpn;
		private TextView tv_mileage;
		private ImageView iv_detail;
		private TextView tv_wheel_position;

	}

	/**
	 * Builds a liteHttp BitmapRequest for startUrl and runs it asynchronously. On success the
	 * decoded bitmap is set on imageView; failures and progress updates are ignored, leaving the
	 * view as it was.
	 */
	public void request(String startUrl, final ImageView imageView){
		//创建请求，设置链接，执行异步请求并监听。

		MyApplication.liteHttp.executeAsync(new BitmapRequest(startUrl).setHttpListener(new HttpListener<Bitmap>(true, true, false) {

			@Override
			public void onSuccess(Bitmap data, Response<Bitmap> response) {

					imageView.setImageBitmap(data);
			}

			@Override
			public void onFailure(HttpException e, Response<Bitmap> response) {
			}

			@Override
			public void onLoading(AbstractRequest<Bitmap> request, long total, long len) {

			}
		}));
	}

}
