/*
 * Shows a vehicle's event records and area in/out records for the time window handed over in the
 * launching Intent, in two tabs backed by two list views. initView reads the extras, binds views,
 * adapters and listeners, then starts two asynchronous requests whose callbacks fill the adapters
 * and switch the empty-state views. A mileage-statistics mode lets the user pick two events:
 * setThingVisiblity moves between three panels, setSecondThing stores the first pick and
 * setThirdThing stores the second and shows the distance and elapsed time between them. Play-back
 * buttons and list taps build Intents that open the playback or event-location screens with a
 * begin and end time.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TraceInOutAdapter;
import com.melrodor.smartwheelownerpoland.adapter.TraceInfoAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TraceInOut;
import com.melrodor.smartwheelownerpoland.model.TraceInOutModel;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.model.TraceInfoModel;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.model.param.TraceInOutParam;
import com.melrodor.smartwheelownerpoland.model.param.TraceInfoParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as click listener for the tabs, buttons and top bar through the onClick override, and as
 * item-click listener for both list views, telling them apart by view id.
 */
public class TraceListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private int vehicleId;	
	private String beginTime;//开始时间
	private String endTime;//结束时间
	private String lpn;//车牌号
	/**
	 * Event filter forwarded unchanged to the trace-info request; initView sets it to "-1" when
	 * the extra is empty.
	 */
	private String status;
	private ListView lv_trace_info,lv_in_out;
	/**
	 * One dialog per request, so each callback dismisses only the dialog its own request opened.
	 */
	private LoadingDialog loadingDialog,loadingDialog2;
	private TraceInfoAdapter traceInfoAdapter;
	private TraceInOutAdapter traceInOutAdapter;
	private TextView tv_trace_info, tv_in_out,//两个tab
				 tv_thing_date,tv_thing_time,tv_first_date,tv_first_time,tv_second_date,tv_second_time;
	private View ll_select_thing,ll_select_first_thing,ll_select_second_thing,ll_select_third_thing,
				ll_no_wheel_info,fl_trace_info,ll_no_wheel_in_out,fl_in_out,
				ll_bottom_tab,ll_mileage_Statistics;
	private Button btn_mileage_Statistics,btn_thing_status,btn_first_thing_status,btn_second_thing_status;//行驶里程统计按钮
	private TextView tv_thing_cancel,tv_thing_play_back,tv_mile,tv_time_length;//取消查看轨迹按钮
	/**
	 * firstTraceInfo is set by setSecondThing and secondTraceInfo by setThirdThing; the span
	 * play-back in onClick reads both, so both picks must be made before that button is used.
	 */
	private TraceInfo firstTraceInfo=null,secondTraceInfo=null;
	/**
	 * Both lists are replaced wholesale by the request callbacks, never appended to.
	 */
	private ArrayList<TraceInfo> traceInfos = new ArrayList<TraceInfo>();
	private ArrayList<TraceInOut> traceInOuts = new ArrayList<TraceInOut>();
	/**
	 * sdf parses gpsTime strings; ymdFormat and hmsFormat then split each parsed time into the
	 * separate date and time labels of the selection panels.
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat ymdFormat=new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat hmsFormat=new SimpleDateFormat("HH:mm:ss");

	@Override
	public void initView() {		
		setContentView(R.layout.activity_trace_list);
		
		// Falls back to vehicle id 0 when the extra is absent.
		vehicleId=getIntent().getIntExtra("vehicleId", 0);
		beginTime=getIntent().getStringExtra("beginTime");
		endTime=getIntent().getStringExtra("endTime");
		// The plate number arrives under the "pidValue" key and is stamped onto every event item
		// by requestTraceInfo.
		lpn=getIntent().getStringExtra("pidValue");
		status=getIntent().getStringExtra("status");
		// An empty or null status becomes "-1" so the request always carries a status value.
		if(StringUtil.isEmpty(status)) {
			status = "-1";
		}
		
		lv_trace_info=(ListView) findViewById(R.id.lv_trace_info);
		lv_in_out=(ListView) findViewById(R.id.lv_in_out);
		
		ll_no_wheel_info=findViewById(R.id.ll_no_wheel_info);
		ll_no_wheel_in_out=findViewById(R.id.ll_no_wheel_in_out);
		ll_mileage_Statistics=findViewById(R.id.ll_mileage_Statistics);
		fl_trace_info=findViewById(R.id.fl_trace_info);
		ll_bottom_tab=findViewById(R.id.ll_bottom_tab);
		fl_in_out=findViewById(R.id.fl_in_out);
		
			
		btn_mileage_Statistics=(Button) findViewById(R.id.btn_mileage_Statistics);
		
		traceInfoAdapter=new TraceInfoAdapter(this);
		traceInOutAdapter=new TraceInOutAdapter(this);
		
		tv_trace_info= (TextView) findViewById(R.id.tv_trace_info);
		tv_in_out= (TextView) findViewById(R.id.tv_in_out);
				
		ll_select_thing=findViewById(R.id.ll_select_thing);//选中一个事件的控件
		ll_select_first_thing=findViewById(R.id.ll_select_first_thing);
		ll_select_second_thing=findViewById(R.id.ll_select_second_thing);
		ll_select_third_thing=findViewById(R.id.ll_select_third_thing);
		btn_thing_status=(Button) findViewById(R.id.btn_thing_status);
		tv_thing_time=(TextView) findViewById(R.id.tv_thing_time);
		tv_thing_date=(TextView) findViewById(R.id.tv_thing_date);
		btn_first_thing_status=(Button) findViewById(R.id.btn_first_thing_status);
		tv_first_time=(TextView) findViewById(R.id.tv_first_time);
		tv_first_date=(TextView) findViewById(R.id.tv_first_date);
		tv_mile=(TextView) findViewById(R.id.tv_mile);
		tv_time_length=(TextView) findViewById(R.id.tv_time_length);
		btn_second_thing_status=(Button) findViewById(R.id.btn_second_thing_status);
		tv_second_time=(TextView) findViewById(R.id.tv_second_time);
		tv_second_date=(TextView) findViewById(R.id.tv_second_date);
		
		
		tv_thing_play_back=(TextView) findViewById(R.id.tv_thing_play_back);
		tv_thing_cancel=(TextView) findViewById(R.id.tv_thing_cancel);
		
		// Adapters are attached before the requests start, so the setData calls in the callbacks
		// land in lists that are already showing.
		lv_trace_info.setAdapter(traceInfoAdapter);
		lv_in_out.setAdapter(traceInOutAdapter);
		
		// Listeners and starting visibility are set up before the requests, because the callbacks
		// only toggle the empty-state views and rely on the rest being in place.
		setListener();
		initViewVisiblity();
		
		// Both requests run at the same time, each behind its own loading dialog; their callbacks
		// may arrive in either order.
		requestTraceInfo(vehicleId,beginTime,endTime,status);
		requestTraceInOut(vehicleId,beginTime,endTime);
	
	}

	/**
	 * Starting state: the mileage-statistics bar is shown and the two-event selection panel is
	 * hidden.
	 */
	private void initViewVisiblity() {
		ll_mileage_Statistics.setVisibility(View.VISIBLE);
		ll_select_thing.setVisibility(View.GONE);
		
	}

	/**
	 * The top-right button is wired separately in changeTopBarValue.
	 */
	private void setListener() {
		tv_trace_info.setOnClickListener(this);
		tv_in_out.setOnClickListener(this);
		btn_mileage_Statistics.setOnClickListener(this);
		tv_thing_cancel.setOnClickListener(this);
		tv_thing_play_back.setOnClickListener(this);
		lv_trace_info.setOnItemClickListener(this);
		lv_in_out.setOnItemClickListener(this);
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.trace_list);
		top_tv_right.setText(R.string.all_play_back);
		top_tv_right.setBackgroundResource(R.drawable.btn_blue2_bg);
		top_tv_right.setPadding(10, 5, 10, 5);
		top_tv_right.setOnClickListener(this);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void onClick(View v) {
		// The base class handles its clicks first; ids not matched below fall to default and start
		// nothing.
		super.onClick(v);
		// it stays null unless a case builds an Intent, and only then is an activity started at
		// the end.
		Intent it=null;
		switch (v.getId()) {
		// Plays back the whole window with the plate and times the activity was launched with.
		case R.id.top_tv_right:
			//回放
			it=Global.GoToTracePlayBack(this);
			VehicleRollCall v1 = new VehicleRollCall();
			v1.vehicleId = vehicleId;
			v1.vehiclePlantNo = lpn;
			it.putExtra("VehicleRollCall", v1);
			it.putExtra("beginTime", beginTime);
			it.putExtra("endTime", endTime);
			break;
		case R.id.btn_mileage_Statistics:
			//行驶里程统计
			TraceInfoAdapter.isEdit=true;
			ll_mileage_Statistics.setVisibility(View.GONE);
			ll_bottom_tab.setVisibility(View.GONE);
			// Shows panel 1, the first-pick prompt; no item is needed yet, so null is passed.
			setThingVisiblity(1, null);
			break;
		// Restores the normal list view, clears the picks in the adapter and then plays back the
		// span between the two picked events.
		case R.id.tv_thing_play_back:
			ll_select_thing.setVisibility(View.GONE);
			ll_mileage_Statistics.setVisibility(View.VISIBLE);
			traceInfoAdapter.setAllFalse();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ll_bottom_tab.setVisibility(View.VISIBLE);
			//选中这两个时间之间的回放
			
			it=Global.GoToTracePlayBack(this);
			v1 = new VehicleRollCall();
			v1.vehicleId = vehicleId;
			// The plate comes from the first picked item, which requestTraceInfo filled from the
			// activity's lpn.
			v1.vehiclePlantNo = firstTraceInfo.lpn;
			it.putExtra("VehicleRollCall", v1);
			// compareDate decides the order: when it returns true the first pick's time is the
			// begin time, otherwise the two are swapped, so the order in which events were picked
			// does not decide begin and end.
			if(DateUtil.compareDate(firstTraceInfo.gpsTime, secondTraceInfo.gpsTime)) {
				it.putExtra("beginTime", firstTraceInfo.gpsTime);
				it.putExtra("endTime", secondTraceInfo.gpsTime);
			}else {
				it.putExtra("beginTime", secondTraceInfo.gpsTime);
				it.putExtra("endTime", firstTraceInfo.gpsTime);
			}
			
			
			break;
		// Leaves selection mode without launching anything, restoring the mileage bar and the
		// bottom tabs.
		case R.id.tv_thing_cancel:
			ll_select_thing.setVisibility(View.GONE);
			ll_mileage_Statistics.setVisibility(View.VISIBLE);
			traceInfoAdapter.setAllFalse();
			ll_bottom_tab.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_trace_info:
			selected(1);
			break;
		case R.id.tv_in_out:
			selected(2);
			break;

		default:
			break;
		}
		if(it!=null) {
			startActivity(it);
		}
	}
	
	/**
	 * v picks the panel: all three sub-panels, the mileage bar and the play-back button are hidden
	 * first, then 1 shows the first-pick prompt, 2 shows the first pick through setSecondThing and
	 * 3 shows both picks through setThirdThing; any other value leaves only the empty outer panel
	 * visible.
	 */
	public void setThingVisiblity(int v,TraceInfo tif) {
		if(ll_select_thing.getVisibility()!=View.VISIBLE) {
			ll_select_thing.setVisibility(View.VISIBLE);
		}
		ll_select_first_thing.setVisibility(View.GONE);
		ll_select_second_thing.setVisibility(View.GONE);
		ll_select_third_thing.setVisibility(View.GONE);
		ll_mileage_Statistics.setVisibility(View.GONE);
		tv_thing_play_back.setVisibility(View.GONE);
		switch (v) {
		case 1:
			ll_select_first_thing.setVisibility(View.VISIBLE);
			break;
		case 2:
			setSecondThing(tif);
			break;
		case 3:
			setThirdThing(tif);
			break;
		default:
			break;
		}
	}
	/**
	 * Needs firstTraceInfo set by an earlier setSecondThing call; with a null tif it only reveals
	 * the panel and the play-back button, leaving the earlier labels in place.
	 */
	private void setThirdThing(TraceInfo tif) {
		ll_select_third_thing.setVisibility(View.VISIBLE);
		tv_thing_play_back.setVisibility(View.VISIBLE);
		
		if(tif!=null) {
			secondTraceInfo=tif;
		
			DateUtil.isTodayOrYesterdayOrOther(firstTraceInfo.gpsTime);
			try {
				// A parse failure lands in the empty catch below, so the labels and status button
				// keep their previous content.
				tv_first_time.setText(hmsFormat.format(sdf.parse(firstTraceInfo.gpsTime)));
				tv_first_date.setText(ymdFormat.format(sdf.parse(firstTraceInfo.gpsTime)));
			    
				// Maps the event status to text, background and text color; 9 and 10 share one
				// label, as do 11 and 12, and an unknown status leaves the button as it was.
				switch (firstTraceInfo.status) {
				case 0:
					//熄火
					btn_first_thing_status.setText(R.string.extinction);
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					break;
				case 1:
					//点火
					btn_first_thing_status.setText(R.string.ignition);
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					break;
				case 2:
					//区域内
					btn_first_thing_status.setText(R.string.in);
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					
					break;
				case 3:
					//区域外
					btn_first_thing_status.setText(R.string.out);
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					break;
				case 4:
					//超速
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_first_thing_status.setText(R.string.overspeed2);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 5:
					//加油
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_first_thing_status.setText(R.string.jia);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					break;
				case 6:
					//减油
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_first_thing_status.setText(R.string.jian);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					break;
				case 7:
					//漏油
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_first_thing_status.setText(R.string.lou);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 8:
					//温度
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_first_thing_status.setText(R.string.wen);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 9:
				case 10:
					//压力
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_first_thing_status.setText(R.string.ya);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 11:
				case 12:
					//守放
					btn_first_thing_status.setBackgroundResource(R.drawable.btn_gua_bg);
					btn_first_thing_status.setText(R.string.gua);
					btn_first_thing_status.setTextColor(getResources().getColor(R.color.gua_color));
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
			
			
			DateUtil.isTodayOrYesterdayOrOther(secondTraceInfo.gpsTime);
			// A local formatter with the same pattern as the field is used for the second pick.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			try {
				// If parsing fails here, the mileage and duration lines below are skipped too,
				// since they sit in the same try.
				tv_second_time.setText(hmsFormat.format(sdf.parse(secondTraceInfo.gpsTime)));
				tv_second_date.setText(ymdFormat.format(sdf.parse(secondTraceInfo.gpsTime)));

				int statusSecond = secondTraceInfo.status;// 0:熄火; 1:点火; 2:划入区域; 3:划出区域; 4:超速; 5:加油; 6:减油
				
				// The mile strings are turned into BigDecimal so the subtraction is exact decimal:
				// "120.5" and "100.2" give exactly 20.3, which floatValue then prints as 20.3.
				BigDecimal b1=new BigDecimal(secondTraceInfo.mile);
				BigDecimal b2=new BigDecimal(firstTraceInfo.mile);
				
				// The larger reading minus the smaller is shown, so the distance is not negative
				// whichever event was picked first; the comparison itself parses the strings as
				// floats.
				if(Float.parseFloat(secondTraceInfo.mile) > Float.parseFloat(firstTraceInfo.mile)){
					
					// With isChinese the raw difference is followed by the gongli string;
					// otherwise UnitUtil converts the value string and supplies the unit text.
					if(MyApplication.isChinese){						
						tv_mile.setText(b1.subtract(b2).floatValue() + getString(R.string.gongli));
					}else {
						tv_mile.setText(UnitUtil.getMileageValue(""+b1.subtract(b2).floatValue(), this) + UnitUtil.getMileageUnit(this));
					}
				}else {
					// Same formatting choice as the branch above, with the operands swapped.
					if(MyApplication.isChinese) {
						tv_mile.setText(b2.subtract(b1).floatValue() + getString(R.string.gongli));
					}else if(MyApplication.isChinese) {
						tv_mile.setText(b2.subtract(b1).floatValue() + getString(R.string.gongli));
					}else{
						tv_mile.setText(UnitUtil.getMileageValue(""+b2.subtract(b1).floatValue(),this) + UnitUtil.getMileageUnit(this));
					}
				}
				
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				Date d1 = null;
				Date d2 = null;
				try {
					// compareDate decides which time becomes d1; the span below is computed as d2
					// minus d1.
					if(DateUtil.compareDate(firstTraceInfo.gpsTime, secondTraceInfo.gpsTime)){    
		                d1 = format.parse(firstTraceInfo.gpsTime);    
		                d2 = format.parse(secondTraceInfo.gpsTime);    
		            }else{    
		                d1 = format.parse(secondTraceInfo.gpsTime);    
		                d2 = format.parse(firstTraceInfo.gpsTime);    
		            }    
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
		        // The difference in milliseconds is split into days, then the hours, minutes and
		        // seconds left over after the larger units: 90,061,000 ms gives 1 day, 25 - 24 = 1
		        // hour, 1501 - 1440 - 60 = 1 minute and 90061 - 86400 - 3600 - 60 = 1 second.
		        long diff = d2.getTime() - d1.getTime();
		        long day = diff / (24 * 60 * 60 * 1000);
		        long hour = (diff / (60 * 60 * 1000) - day * 24);
		        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
		        long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		        tv_time_length.setText(day+getString(R.string.tian)+hour+getString(R.string.hour)+min+getString(R.string.minute)+s+getString(R.string.seconds));
		        
				// Same status table as for the first pick, applied to the second pick's button.
				switch (statusSecond) {
				case 0:
					//熄火
					btn_second_thing_status.setText(R.string.extinction);
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					
					break;
				case 1:
					//点火
					btn_second_thing_status.setText(R.string.ignition);
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					
					break;
				case 2:
					//区域内
					btn_second_thing_status.setText(R.string.in);
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					
					break;
				case 3:
					//区域外
					btn_second_thing_status.setText(R.string.out);
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					
					break;
				case 4:
					//超速
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_second_thing_status.setText(R.string.overspeed2);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					
					break;
				case 5:
					//加油
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_second_thing_status.setText(R.string.jia);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					
					break;
				case 6:
					//减油
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_second_thing_status.setText(R.string.jian);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					
					break;
				case 7:
					//漏油
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_second_thing_status.setText(R.string.lou);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					
					break;
				case 8:
					//温度
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_second_thing_status.setText(R.string.wen);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 9:
				case 10:
					//压力
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_second_thing_status.setText(R.string.ya);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 11:
				case 12:
					//守放
					btn_second_thing_status.setBackgroundResource(R.drawable.btn_gua_bg);
					btn_second_thing_status.setText(R.string.gua);
					btn_second_thing_status.setTextColor(getResources().getColor(R.color.gua_color));
					break;
				default:
					break;
				}
			
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores tif as the first pick and shows its time, date and status in panel 2; the play-back
	 * button stays hidden until setThirdThing adds a second pick. A null tif only reveals the
	 * panel.
	 */
	private void setSecondThing(TraceInfo tif) {
		ll_select_second_thing.setVisibility(View.VISIBLE);
		tv_thing_play_back.setVisibility(View.GONE);
		
		
		if(tif!=null) {
			firstTraceInfo=tif;
			DateUtil.isTodayOrYesterdayOrOther(firstTraceInfo.gpsTime);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			try {
				// Parse failures are swallowed by the empty catch, leaving the labels unchanged.
				tv_thing_time.setText(hmsFormat.format(sdf.parse(firstTraceInfo.gpsTime)));
				tv_thing_date.setText(ymdFormat.format(sdf.parse(firstTraceInfo.gpsTime)));
				// Same status-to-label table as in setThirdThing.
				switch (firstTraceInfo.status) {
				case 0:
					//熄火
					btn_thing_status.setText(R.string.extinction);
					btn_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					break;
				case 1:
					//点火
					btn_thing_status.setText(R.string.ignition);
					btn_thing_status.setBackgroundResource(R.drawable.btn_ignition_bg);
					btn_thing_status.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
					break;
				case 2:
					//区域内
					btn_thing_status.setText(R.string.in);
					btn_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					
					break;
				case 3:
					//区域外
					btn_thing_status.setText(R.string.out);
					btn_thing_status.setBackgroundResource(R.drawable.btn_area_in_bg);
					btn_thing_status.setTextColor(getResources().getColor(R.color.in_color));
					break;
				case 4:
					//超速
					btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_thing_status.setText(R.string.overspeed2);
					btn_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 5:
					//加油
					btn_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_thing_status.setText(R.string.jia);
					btn_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					break;
				case 6:
					//减油
					btn_thing_status.setBackgroundResource(R.drawable.btn_added_subtract_bg);
					btn_thing_status.setText(R.string.jian);
					btn_thing_status.setTextColor(getResources().getColor(R.color.add_subtract_fuel));
					break;
				case 7:
					//漏油
					btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_thing_status.setText(R.string.lou);
					btn_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 8:
					//温度
					btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_thing_status.setText(R.string.wen);
					btn_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 9:
				case 10:
					//压力
					btn_thing_status.setBackgroundResource(R.drawable.btn_overspeed_bg);
					btn_thing_status.setText(R.string.ya);
					btn_thing_status.setTextColor(getResources().getColor(R.color.overspeed_color));
					break;
				case 11:
				case 12:
					//守放
					btn_thing_status.setBackgroundResource(R.drawable.btn_gua_bg);
					btn_thing_status.setText(R.string.gua);
					btn_thing_status.setTextColor(getResources().getColor(R.color.gua_color));
					break;
				default:
					break;
				}
			} 
			catch (Exception e) {
			}
		}
		
	}

	/**
	 * Switches tabs: 1 shows the event list and the mileage bar; 2 shows the in/out list and also
	 * clears the adapter's picks and hides the mileage bar and selection panel, so a half-finished
	 * pick is not left on screen.
	 */
	public void selected(int selectPosition) {
		switch (selectPosition) {
		case 1:
			tv_trace_info.setBackgroundResource(R.drawable.tab_selected_bg);
			tv_trace_info.setTextColor(getResources().getColor(R.color.white));
			tv_in_out.setBackgroundResource(R.drawable.tab_unselected_bg);
			tv_in_out.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
			fl_trace_info.setVisibility(View.VISIBLE);
			fl_in_out.setVisibility(View.GONE);
			ll_mileage_Statistics.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_in_out.setBackgroundResource(R.drawable.tab_selected_bg);
			tv_in_out.setTextColor(getResources().getColor(R.color.white));

			tv_trace_info.setBackgroundResource(R.drawable.tab_unselected_bg);
			tv_trace_info.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
			
			fl_trace_info.setVisibility(View.GONE);
			fl_in_out.setVisibility(View.VISIBLE);
			traceInfoAdapter.setAllFalse();
			ll_mileage_Statistics.setVisibility(View.GONE);
			ll_select_thing.setVisibility(View.GONE);
			
			break;

		default:
			break;
		}

	}
	/**
	 * Opens a blocking loading dialog, then sends the class code, the vehicle id as a string, the
	 * window and the status through liteHttp asynchronously; the listener fills the event list on
	 * success.
	 */
	public void requestTraceInfo(int vehicleId, String beginTime, String endTime, String status) {
		loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog.show();
		MyApplication.liteHttp.executeAsync(new TraceInfoParam(MyApplication.classCode, vehicleId + "", beginTime,endTime, status)
				.setHttpListener(new HttpListener<TraceInfoModel>() {
					@Override
					public void onSuccess(TraceInfoModel t, Response<TraceInfoModel> response) {
						try {
							// The request URI and raw body are logged inside their own try, so a
							// logging error does not stop the result from being handled.
							Logger.e("tony", "TraceInfoParam Req:"+response.getRequest().createFullUri());
							Logger.e("tony", "TraceInfoParam Result:"+response.getRawString());
						} catch (Exception e) {
							e.printStackTrace();
						}
		
						// Only status 200 fills the list; any other status is handed to
						// Global.messageTip with the 500 message type.
						if(t.status==200) {
							if(t.result!=null) {
								int size=t.result.size();
								// Each item gets the activity's vehicle id and plate, which later
								// flow into the location and play-back Intents; statuses 11 and 12
								// also copy eventValue1 into glpn.
								for(int i=0;i<size;i++) {
									TraceInfo item = t.result.get(i);
									item.vehicleId = vehicleId;
									item.lpn = lpn;
									if(item.status == 11 || item.status == 12) {
										item.glpn = item.eventValue1;
									}
								}
								
								// traceInfos is replaced even for an empty result, but the adapter
								// is only given data when there is at least one item; otherwise
								// the empty view is shown.
								traceInfos=t.result;
								if(size>0) {
									traceInfoAdapter.setData(t.result);
									
									ll_no_wheel_info.setVisibility(View.GONE);
																
								}else {
									ll_no_wheel_info.setVisibility(View.VISIBLE);
								}
							}else {
								ll_no_wheel_info.setVisibility(View.VISIBLE);
							}
							
						}else {
							Global.messageTip(
									TraceListActivity.this,
									t.status,
									Global.message500Type);
						}
						// Dismissed after every success branch, including the error-message path.
						loadingDialog.dismiss();					
					}
					@Override
					public void onFailure(HttpException e, Response<TraceInfoModel> response) {
						super.onFailure(e, response);
						Log.e("onFailure", e.getMessage());
						// Failures are handed to MyHttpExceptHandler for display and the dialog is
						// closed.
						new MyHttpExceptHandler(TraceListActivity.this).handleException(e);					
						loadingDialog.dismiss();
					}
				}));
	}
	
	/**
	 * Same pattern as requestTraceInfo, but the request carries only the vehicle id and window,
	 * with no class code and no status.
	 */
	public void requestTraceInOut(int vehicleId, String beginTime, String endTime) {
		loadingDialog2= new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog2.show();
		MyApplication.liteHttp.executeAsync(new TraceInOutParam(vehicleId + "", beginTime,endTime)
				.setHttpListener(new HttpListener<TraceInOutModel>() {
					@Override
					public void onSuccess(TraceInOutModel t, Response<TraceInOutModel> response) {
						// Shows the data or the in/out empty view depending on the item count,
						// like the event request.
						if(t.status==200) {
							int size=t.result.size();
							traceInOuts=t.result;
							if(size>0) {
								traceInOutAdapter.setData(t.result);	
								ll_no_wheel_in_out.setVisibility(View.GONE);
							}else {
								ll_no_wheel_in_out.setVisibility(View.VISIBLE);
							}
						}
						
						// A non-200 status shows no message here; the dialog is still dismissed.
						loadingDialog2.dismiss();					
					}
					@Override
					public void onFailure(HttpException e, Response<TraceInOutModel> response) {
						super.onFailure(e, response);
						Log.e("onFailure", e.getMessage());
						new MyHttpExceptHandler(TraceListActivity.this).handleException(e);					
						loadingDialog2.dismiss();
					}
				}));
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = null;
		switch (parent.getId()) {
		case R.id.lv_trace_info:
			TraceInfoAdapter adapter = (TraceInfoAdapter)parent.getAdapter();
			// Outside edit mode the tapped event opens the location screen; in edit mode the
			// adapter's checkThing marks the row instead.
			if(!TraceInfoAdapter.isEdit) {
				TraceInfo item = (TraceInfo)parent.getAdapter().getItem(position);
				//跳转到事件位置的地图页面
				it = Global.GoToThingLocation(this);
				it.putExtra("TraceInfo", item);
				
			}else {
				adapter.checkThing(position);
			}
			break;
		case R.id.lv_in_out:
			try {
				// Plays back the in/out record's span from inTime to outTime; this VehicleRollCall
				// carries only the vehicle id, no plate. Exceptions are swallowed, and if the
				// Intent was already built it is still started.
				TraceInOut item = (TraceInOut) parent.getAdapter().getItem(position);
				it = Global.GoToTracePlayBack(this);
				try {
					String beginTime=item.inTime;
					String endTime=item.outTime;
					VehicleRollCall v1 = new VehicleRollCall();
					v1.vehicleId = vehicleId;
					it.putExtra("VehicleRollCall", v1);
					it.putExtra("beginTime", beginTime);
					it.putExtra("endTime", endTime);
				} catch (Exception e) {
				}
				
			} catch (Exception e) {
			}
			break;
		}
		// An activity is started only when a branch built an Intent.
		if(it!=null) {
			startActivity(it);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
