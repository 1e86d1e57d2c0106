/*
 * Renders the statistics menu from the shared key list Global.ZNGC_BBs, mapping each key to an
 * icon and a title. Its request method sends an asynchronous query through MyApplication.liteHttp,
 * using the stored class code and group id. A reply with status 200 opens
 * ViolationQueryListActivity or PerfectInfoActivity, depending on the reply's isQuery flag; a
 * failure is logged and handed to MyHttpExceptHandler. The constructor's context both inflates
 * rows and starts activities, and on failure it is cast to Activity.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.PerfectInfoActivity;
import com.melrodor.smartwheelownerpoland.activity.ViolationQueryListActivity;
import com.melrodor.smartwheelownerpoland.dialog.CarNumberDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryViolationNumParam;

public class StatisticsAdapter extends BaseAdapter{

	private Context context;
	private CarNumberDialog carNumberDialog;
	public StatisticsAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return Global.ZNGC_BBs.size();
	}

	@Override
	public Object getItem(int position) {
		return Global.ZNGC_BBs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if(convertView == null){
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_general_situation, null);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Holder) view.getTag();
		}
		holder.iv_icon.setTag(position);
		// A key matching none of the five branches leaves the row's icon and title as they were
		// last bound.
		String str = (String) getItem(position);
		if("ZNGC_GJTJ".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_goujing);
			holder.tv_title.setText(R.string.gjtj);
		}else if("ZNGC_XLTJ".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_xiaolv);
			holder.tv_title.setText(R.string.xltj);
		}else if("ZNGC_LCTJ_T".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_lctj);
			holder.tv_title.setText(R.string.lctj);
		}else if("ZNGC_BFTJ".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_baofei);
			holder.tv_title.setText(R.string.bftj);
		}else if("ZNGC_GZTJ".equals(str)){
			holder.iv_icon.setImageResource(R.drawable.btn_guzhang);
			holder.tv_title.setText(R.string.gztj);
		}
		return view;
	}

	class Holder {
		private TextView tv_title;
		private ImageView iv_icon;
	}

	/**
	 * A reply that is null, or whose status is not 200, is ignored and shows nothing to the user.
	 */
	public void request() {
		MyApplication.liteHttp.executeAsync(
				new QueryViolationNumParam(MyApplication.classCode, MyApplication.groupId)
				.setHttpListener(new HttpListener<QueryViolationNumModel>() {
					@Override
					public void onSuccess(QueryViolationNumModel data, Response<QueryViolationNumModel> response) {
						if (data != null && data.status == 200) {
							// An isQuery of 1 passes the whole reply model to
							// ViolationQueryListActivity as an extra; any other value opens
							// PerfectInfoActivity with no extras.
							if(data.result.isQuery == 1){//查询
								Intent intent = new Intent(context, ViolationQueryListActivity.class);
								intent.putExtra("QueryViolationNumModel",data);
								context.startActivity(intent);
							}else{
								Intent intent = new Intent(context,PerfectInfoActivity.class);
								context.startActivity(intent);
							}
						}
						}
					@Override
					public void onFailure(HttpException e, Response <QueryViolationNumModel> response) {
						super.onFailure(e, response);
						Log.e("onFailure", e.getMessage());
						// The cast needs the constructor's context to be an Activity; any other
						// Context type throws here.
						new MyHttpExceptHandler((Activity) context).handleException(e);
					}
				}));
	}



}
