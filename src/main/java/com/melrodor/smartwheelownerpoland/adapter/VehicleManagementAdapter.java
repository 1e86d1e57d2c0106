/*
 * Shows one grid cell for each function code in the shared static list Global.ZNGC_Bs, giving each
 * code an icon and a title, and opens the matching screen when the icon is tapped. getView stores
 * the row position as the icon's tag, and onClick reads it back to look up the same code, so the
 * list must not change between binding and tapping or a tap can resolve to another code. Most
 * codes start an activity directly and log a StatService event. The violation query code instead
 * calls request, which asks the server first and picks the screen from its answer.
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

import com.baidu.mobstat.StatService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.FeeActivity;
import com.melrodor.smartwheelownerpoland.activity.FuelAnalysisActivity;
import com.melrodor.smartwheelownerpoland.activity.MileageStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.PerfectInfoActivity;
import com.melrodor.smartwheelownerpoland.activity.TaskSchedulingActivity;
import com.melrodor.smartwheelownerpoland.activity.TraceReplayActivity;
import com.melrodor.smartwheelownerpoland.activity.TradeStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.ViolationQueryListActivity;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.activity.WheelScrapedActivity;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryViolationNumParam;

public class VehicleManagementAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Used to inflate cells and start activities. On a failed violation request it is also cast to
	 * Activity, so the adapter must be built with an Activity for that path.
	 */
	private Context context;

	public VehicleManagementAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// Which cells appear, and in what order, is decided entirely by whatever fills
		// Global.ZNGC_Bs; this adapter never copies or filters it.
		return Global.ZNGC_Bs.size();
	}

	@Override
	public Object getItem(int position) {
		return Global.ZNGC_Bs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder = null;
		// A recycled cell already carries its Holder as a tag, so views are looked up only when a
		// new cell is inflated.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_general_situation, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// onClick uses this tag to find out which code was tapped; a recycled icon gets its tag
		// overwritten here with the new position.
		holder.iv_icon.setTag(position);
		String funCode = (String) getItem(position);
		// Resetting to the loading image and an empty title first stops a recycled cell whose code
		// matches no branch from keeping the previous cell's icon and text.
		holder.iv_icon.setImageResource(R.drawable.image_loading);
		holder.tv_title.setText("");
		if ("ZNGC_CLDM".equals(funCode)) {// 点名
			holder.iv_icon.setImageResource(R.drawable.btn_cldm);
			holder.tv_title.setText(R.string.vehicle_location);
		} else if ("ZNGC_GJHF".equals(funCode)) {// 轨迹回放
			holder.iv_icon.setImageResource(R.drawable.btn_gjhf);
			holder.tv_title.setText(R.string.trace_replay);
		} else if ("ZNGC_CLXX".equals(funCode)) {// 车轮信息
			holder.iv_icon.setImageResource(R.drawable.btn_clxx);
			holder.tv_title.setText(R.string.wheel_info);
		} else if ("ZNGC_DDRW".equals(funCode)) {// 调度任务
			holder.iv_icon.setImageResource(R.drawable.btn_ddrw);
			holder.tv_title.setText(R.string.scheduling_jobs);
		} else if ("ZNGC_LCTJ".equals(funCode)) {// 里程统计
			holder.iv_icon.setImageResource(R.drawable.btn_lctj);
			holder.tv_title.setText(R.string.mileage_Statistics);
		} else if ("ZNGC_YHFX".equals(funCode)) {// 油耗分析
			holder.iv_icon.setImageResource(R.drawable.btn_yhfx);
			holder.tv_title.setText(R.string.fuel_consumption_analysis);
		} else if ("ZNGC_FYZC".equals(funCode)) {// 费用管理
			holder.iv_icon.setImageResource(R.drawable.btn_fyzc);
			holder.tv_title.setText(R.string.expense);
		} else if ("ZNGC_YYETJ".equals(funCode)) {// 营运额统计
			holder.iv_icon.setImageResource(R.drawable.btn_yyrtj_pl);
			holder.tv_title.setText(R.string.trade_statistics);
		} else if ("ZNGC_WZCX".equals(funCode)) {// 违章查询
			if (MyApplication.isChinese) {
				holder.iv_icon.setImageResource(R.drawable.btn_wzcx);
				holder.tv_title.setText(R.string.query_violation);
			} else {
				holder.iv_icon.setImageResource(R.drawable.btn_wzcx);
				holder.tv_title.setText(R.string.query_violation);
			}
		} else if ("ZNGC_ZDGJC".equals(funCode)) {// 制动鼓监测
			holder.iv_icon.setImageResource(R.drawable.btn_yyrtj_pl);
			holder.tv_title.setText(R.string.drum_brake_monitor);
		} else if ("ZNGC_CLBF".equals(funCode)) {// 车轮报废
			holder.iv_icon.setImageResource(R.drawable.btn_clbf_x);
			holder.tv_title.setText(R.string.wheel_scrapped);
		}
		// The adapter itself is the listener for every icon, so all taps go through onClick and
		// are told apart only by the position tag.
		holder.iv_icon.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The tag is the Integer boxed in getView. A view without that tag would make this cast
		// fail.
		String funCode = (String) getItem((Integer) v.getTag());
		if ("ZNGC_CLDM".equals(funCode)) {// 点名
			if (MyApplication.isChinese) {
				// Global.GoToRollCall builds the roll-call intent; which screen it opens is
				// decided there.
				intent = Global.GoToRollCall(context);
			}else {
				if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)== ConnectionResult.SUCCESS){
					intent = Global.GoToRollCall(context);
				}else{
					intent = Global.GoToRollCall(context);
				}
			}
			StatService.onEvent(context,"zngc_cldm_event", "车辆点名", 1);
		} else if ("ZNGC_GJHF".equals(funCode)) {// 轨迹回放
			intent = new Intent(context, TraceReplayActivity.class);
			StatService.onEvent(context,"zngc_gjhf_event", "轨迹回放", 1);
		} else if ("ZNGC_DDRW".equals(funCode)) {// 调度任务
			intent = new Intent(context, TaskSchedulingActivity.class);
			StatService.onEvent(context,"zngc_ddrw_event", "调度任务", 1);
		} else if ("ZNGC_LCTJ".equals(funCode)) {// 里程统计
			intent = new Intent(context, MileageStatisticsActivity.class);
			StatService.onEvent(context,"zngc_lctj_event", "里程统计", 1);
		} else if ("ZNGC_YHFX".equals(funCode)) {// 油耗分析
			intent = new Intent(context, FuelAnalysisActivity.class);
			StatService.onEvent(context,"zngc_yhfx_event", "油耗分析");
		} else if ("ZNGC_FYZC".equals(funCode)) {// 费用支出
			intent = new Intent(context, FeeActivity.class);
			StatService.onEvent(context,"zngc_fyzc_event", "费用支出");
		} else if ("ZNGC_YYETJ".equals(funCode)) {// 营运额统计
			intent = new Intent(context, TradeStatisticsActivity.class);
			StatService.onEvent(context,"zngc_yyetj_event", "营运额统计");
		} else if ("ZNGC_CLXX".equals(funCode)) {// 车轮信息
			intent = new Intent(context, WheelListActivity.class);
			StatService.onEvent(context,"zngc_clxx_event", "车轮信息");
		} else if ("ZNGC_CLBF".equals(funCode)) {// 车轮报废
			intent = new Intent(context, WheelScrapedActivity.class);
			StatService.onEvent(context,"zngc_clbf_event", "车轮报废");
		} else if ("ZNGC_WZCX".equals(funCode)) {// 违章查询
			// No intent is built for the violation query because request starts its activity later
			// from the HTTP callback, so intent stays null and the check below skips it.
			request();
		}
		// intent is null when the code matched no branch or when the violation query path was
		// taken.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public void request() {
		// The query is scoped by the class code and group id held in MyApplication, so these must
		// be set before the icon is tapped.
		QueryViolationNumParam param = new QueryViolationNumParam(MyApplication.classCode, MyApplication.groupId);
		// Runs asynchronously. The listener's callbacks start the next screen, so nothing happens
		// on tap until the server answers.
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<QueryViolationNumModel>() {
			@Override
			public void onSuccess(QueryViolationNumModel data, Response<QueryViolationNumModel> response) {
				// Only a non-null model with status 200 leads anywhere; any other status silently
				// does nothing. data.result is then read without a null check.
				if (data != null && data.status == 200) {
					// isQuery 1 opens the violation list and passes the whole model as an extra.
					// Any other value sends the user to PerfectInfoActivity instead.
					if (data.result.isQuery == 1) {
						Intent intent = new Intent(context, ViolationQueryListActivity.class);
						intent.putExtra("QueryViolationNumModel", data);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, PerfectInfoActivity.class);
						context.startActivity(intent);
					}
				}
			}

			@Override
			public void onFailure(HttpException e, Response<QueryViolationNumModel> response) {
				super.onFailure(e, response);
				Log.e("onFailure", e.getMessage());
				// The error handler needs an Activity, so this cast throws if the adapter was
				// constructed with a non-Activity context.
				MyHttpExceptHandler handler = new MyHttpExceptHandler((Activity) context);
				handler.handleException(e);
			}
		}));
	}

	/**
	 * Caches a cell's icon and title so getView avoids repeated findViewById calls on recycled
	 * cells.
	 */
	class Holder {
		private ImageView iv_icon;
		private TextView tv_title;
	}

}
