/*
 * Shows the details of one tire whose id is passed in the launching intent as "wheelId". initView
 * binds the TextViews, then sends an async request. onSuccess copies the returned fields into
 * those views: dates go through StringUtil.formattingDate, the price gets a currency suffix, and
 * the original tread depths are joined with a millimetre suffix. The only state kept besides the
 * views is wheelId.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.MoreMsg;
import com.melrodor.smartwheelownerpoland.model.MoreMsgModel;
import com.melrodor.smartwheelownerpoland.model.param.MoreMsgParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

public class MoreMsgActivity extends BaseActivity {

	/** 最新更新时间 */
	private TextView tv_newest_update_time;
	/** 轮胎编号 */
	private TextView tv_tire_num;
	/** 品牌 */
	private TextView tv_brand;
	/** 规格 */
	private TextView tv_standards;
	/** 胎纹 */
	private TextView tv_thread;
	/** 测量更新 */
	private TextView tv_test_update;
	/** 创建时间 */
	private TextView tv_create_time;
	/** 内部编号 */
	private TextView tv_inter_num;
	/** RFID */
	private TextView tv_rfid;
	/** 项目编号 */
	private TextView tv_item_num;
	/** 当地价格 */
	private TextView tv_price;
	/** 原花纹深 */
	private TextView tv_original_huawen;
	/** 安装时间 */
	private TextView tv_tire_install_time;
	/** 负载指数 */
	private TextView tv_load_index;
	/** 速率级别 */
	private TextView tv_speed_level;
	/** 有无内胎 */
	private TextView tv_have_tire_tube;
	/** 轮缘类型 */
	private TextView tv_gquan_type;
	/** 抓地力 */
	private TextView tv_zhua_di_li;
	/** 排水 */
	private TextView tv_paishui;
	
	/**
	 * Read once from the intent extra "wheelId" and passed unchanged to the request, so it is null
	 * if the caller omitted the extra.
	 */
	private String wheelId;

	/**
	 * 更多信息请覆盖此方法完成相应的视图加载，可实现以下功能：<br/>
	 * 加载视图、加载视图监听器、加载相关数据逻辑<br/>
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_more_msg);
		wheelId = getIntent().getStringExtra("wheelId");
		tv_newest_update_time = (TextView) findViewById(R.id.tv_newest_update_time);
		tv_tire_num = (TextView) findViewById(R.id.tv_tire_num);
		tv_brand = (TextView) findViewById(R.id.tv_brand);
		tv_standards = (TextView) findViewById(R.id.tv_standards);
		tv_thread = (TextView) findViewById(R.id.tv_thread);
		tv_test_update = (TextView) findViewById(R.id.tv_test_update);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_inter_num = (TextView) findViewById(R.id.tv_inter_num);
		tv_rfid = (TextView) findViewById(R.id.tv_rfid);
		tv_item_num = (TextView) findViewById(R.id.tv_item_num);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_original_huawen = (TextView) findViewById(R.id.tv_original_huawen);
		tv_tire_install_time = (TextView) findViewById(R.id.tv_tire_install_time);
		tv_load_index = (TextView) findViewById(R.id.tv_load_index);
		tv_speed_level = (TextView) findViewById(R.id.tv_speed_level);
		tv_have_tire_tube = (TextView) findViewById(R.id.tv_have_tire_tube);
		tv_gquan_type = (TextView) findViewById(R.id.tv_gquan_type);
		tv_zhua_di_li = (TextView) findViewById(R.id.tv_zhua_di_li);
		tv_paishui = (TextView) findViewById(R.id.tv_paishui);
		
		// The request is sent last, so all views are bound before any callback can write to them.
		request(wheelId);
	}

	/**
	 * 覆盖此方法改变上标题，中标题和下标题的文本<br/>
	 */
	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.more_info);
	}

	/**
	 * 覆盖此方法完成重加载行为<br/>
	 */
	@Override
	public void refreshData() {

	}

	// 轮胎更多信息请求
	public void request(String wheelId) {
		MyApplication.liteHttp.executeAsync(new MoreMsgParam(wheelId)
				.setHttpListener(new HttpListener<MoreMsgModel>() {

					public void onSuccess(MoreMsgModel data,
							Response<MoreMsgModel> response) {
						// A null model leaves every view unchanged and shows no message.
						if (data != null) {
							if (data.status == 200) {
								MoreMsg result = data.result;
								// A null result also returns without touching the views, so they
								// keep their layout defaults.
								if(result == null){
									return;
								}
								// The same lastMeasureTime fills both this view and
								// tv_test_update.
								tv_newest_update_time.setText(StringUtil.formattingDate(result.lastMeasureTime));
								tv_tire_num.setText(result.wheelCode);
								tv_brand.setText(result.wheelBrand);
								tv_standards.setText(result.wheelSpecification);
								tv_thread.setText(result.wheelModel);
								tv_test_update.setText(StringUtil.formattingDate(result.lastMeasureTime));
								tv_create_time.setText(StringUtil.formattingDate(result.projectCreatedTime));
								tv_inter_num.setText(result.innerNo);
								tv_rfid.setText(result.wheelRfid);
								tv_item_num.setText(result.projectName);
								
								// The price is set only when present. Chinese mode appends the
								// yuan string; otherwise UnitUtil supplies the currency unit,
								// appended with no space.
								if(!StringUtil.isEmpty(result.referPrice)){
									if(MyApplication.isChinese){
										tv_price.setText(result.referPrice + getString(R.string.yuan));
									}else{
										tv_price.setText(result.referPrice + UnitUtil.getCurrencyUnit(MoreMsgActivity.this));
									}
								}
								
								// Each present depth is followed by a space. For example, depths 1
								// and 3 of "12" and "11" give "12 11 ", and the R.string.mm text
								// is then appended.
								StringBuffer sb = new StringBuffer();
								if(!StringUtil.isEmpty(result.wheelOrgnlPatternDepth1)){
									sb.append(result.wheelOrgnlPatternDepth1);
									sb.append(" ");
								}
								if(!StringUtil.isEmpty(result.wheelOrgnlPatternDepth2)){
									sb.append(result.wheelOrgnlPatternDepth2);
									sb.append(" ");
								}
								if(!StringUtil.isEmpty(result.wheelOrgnlPatternDepth3)){
									sb.append(result.wheelOrgnlPatternDepth3);
									sb.append(" ");
								}
								if(!StringUtil.isEmpty(result.wheelOrgnlPatternDepth4)){
									sb.append(result.wheelOrgnlPatternDepth4);
									sb.append(" ");
								}
								String originalHuawen = sb.toString();
								// When all four depths are empty the builder stays empty and the
								// view is left untouched.
								if(!StringUtil.isEmpty(originalHuawen)){
									tv_original_huawen.setText(originalHuawen + getString(R.string.mm));
								}
								
								tv_tire_install_time.setText(StringUtil.formattingDate(result.wheelInstallTime));
								tv_load_index.setText(result.wheelLoadIndex);
								tv_speed_level.setText(result.wheelSpeedRank);
								tv_have_tire_tube.setText(result.wheelTyreless);
								tv_gquan_type.setText(result.rimType);
								tv_zhua_di_li.setText(result.roadHolding);
								tv_paishui.setText(result.drainage);
							} else {
								// A non-200 status shows the server's message text as a long
								// toast.
								Toast.makeText(MoreMsgActivity.this,
										data.message, Toast.LENGTH_LONG)
										.show();
							}
						}

					}

					// This screen has no loading dialog, so failure only reports the exception and
					// logs its message.
					public void onFailure(HttpException e,
							Response<MoreMsgModel> response) {
						super.onFailure(e, response);

						MyHttpExceptHandler myex = new MyHttpExceptHandler(
								MoreMsgActivity.this);
						myex.handleException(e);
						Log.e("onFailure", e.getMessage());
					}
				}));
	}

}
