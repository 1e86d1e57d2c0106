/*
 * Shows a pie chart of trade cost details for a date range passed in through the intent. initView
 * reads beginTime and endTime, attaches the touch listener and calls request. request fetches the
 * details asynchronously while a loading dialog is shown. On status 200 the result replaces
 * tradeStatisticsDetails, and generateData builds one slice for each cost that is not exactly "0".
 * sliceIndices links each slice back to its detail, so the touch listener can show that item's
 * name and cost in the center text.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import com.melrodor.hellocharts_library.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsDetail;
import com.melrodor.smartwheelownerpoland.model.TradeStatisticsDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.TradeStatisticsDetailParam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TradeChartActivity extends BaseActivity {
	private String endTime;
	private String beginTime;

	private PieChartView chart;
	private PieChartData data;
	
	private boolean hasLabels = false;
	private boolean hasLabelsOutside = false;
	private boolean hasCenterCircle = false;
	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean isExploded = false;
	private boolean hasLabelForSelected = false;
	private View ll_no_data;
	private LoadingDialog loadingDialog;
	
	private ArrayList<TradeStatisticsDetail> tradeStatisticsDetails = new ArrayList<TradeStatisticsDetail>();
	/**
	 * Holds, for each slice position, the index of its entry in tradeStatisticsDetails. For
	 * example, costs "0", "5", "3" give slices for entries 1 and 2, so this list is [1, 2]. It is
	 * cleared and rebuilt on every generateData call.
	 */
	private List<Integer> sliceIndices = new ArrayList<Integer>();

	/************************************ 实现父类的抽象方法 *******************************/

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.trade_detail);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_trade_chart);
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");

        /**************** init view *****************/
        chart = (PieChartView) findViewById(R.id.chart);
        ll_no_data = findViewById(R.id.ll_no_data);

        chart.setOnValueTouchListener(new ValueTouchListener());
        // Flipping the false starting value makes hasCenterText2 true, which also turns on the
        // center circle and center text 1. The remaining flags stay false, so slices get no labels
        // and no spacing.
        hasCenterText2 = !hasCenterText2;
        if(hasCenterText2) {
            hasCenterText1 = true;
            hasCenterCircle = true;
        }

        // The chart receives data only when this asynchronous request succeeds with status 200.
        request(beginTime, endTime);
	}

	private void generateData() {
		List<SliceValue> values = new ArrayList<SliceValue>();
		sliceIndices.clear();
        for (int i = 0; i < tradeStatisticsDetails.size(); i++) {
			// Parses every cost as a float and drops the result; any value that is not a number
			// throws NumberFormatException here, before any slice is built.
			Float.parseFloat(tradeStatisticsDetails.get(i).costValue);
		}

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(2);
        for (int i = 0; i < tradeStatisticsDetails.size(); i++) {
        	// This is an exact string match, so a cost such as "0.00" still produces a slice, with
        	// a value of zero.
        	if(!"0".equals(tradeStatisticsDetails.get(i).costValue)) {
        		// Every slice value is doubled, so the slices keep the same proportions as the raw
        		// costs. All slices share one color.
        		values.add(new SliceValue(Float.parseFloat(tradeStatisticsDetails.get(i).costValue)*2, Color
        				.parseColor("#238ffe")));
        		sliceIndices.add(i);
        	}
		}


        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            data.setSlicesSpacing(24);
        }

        // Only the first entry decides visibility: a cost of exactly "0" shows the no-data view
        // instead of the chart. In both branches, the center text starts with the first entry's
        // name and cost.
        if (hasCenterText1&&tradeStatisticsDetails.size()>0) {
        	TradeStatisticsDetail tradeStatisticsDetail = tradeStatisticsDetails.get(0);
			if("0".equals(tradeStatisticsDetail.costValue)){
				ll_no_data.setVisibility(View.VISIBLE);
				chart.setVisibility(View.GONE);
			}else{
				ll_no_data.setVisibility(View.GONE);
				chart.setVisibility(View.VISIBLE);
				data.setCenterText1(tradeStatisticsDetail.costName+":"+ tradeStatisticsDetail.costValue);
			}
        	
            data.setCenterText1(tradeStatisticsDetail.costName+":"+ tradeStatisticsDetail.costValue);

            // Get roboto-italic font.
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            data.setCenterText1Typeface(tf);

            // Get font size from dimens.xml and convert it to sp(library uses sp
            // values).
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        }

        if (hasCenterText2) {
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");

            data.setCenterText2Typeface(tf);
            data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }

        chart.setPieChartData(data);

	}
	/***网络请求
	 * @param beginDate
	 * @param endDate*/
	private void request(String beginDate, String endDate){
		//弹框
		loadingDialog = new LoadingDialog(this,R.string.data_loading,false);
		loadingDialog.show();
		// Request parameters combine the application-wide classCode with the chosen begin and end
		// dates.
		final TradeStatisticsDetailParam param = new TradeStatisticsDetailParam(MyApplication.classCode,beginDate,endDate);
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TradeStatisticsDetailModel>() {
			@Override
			public void onSuccess(TradeStatisticsDetailModel model, Response<TradeStatisticsDetailModel> response) {
				if(model!=null){
					if (model.status == 200) {
						// The server list replaces the old one entirely, so sliceIndices must be
						// rebuilt afterwards, which generateData does.
						tradeStatisticsDetails = model.result;
						generateData();
					} else {
						Global.messageTip(TradeChartActivity.this, model.status, Global.message500Type);
					}
				}else{
					Toast.makeText(TradeChartActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG)
							.show();
				}
				// This runs after every branch of onSuccess, so the dialog also closes on an error
				// status or a null model.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException e, Response<TradeStatisticsDetailModel> response) {
				super.onFailure(e, response);
				new MyHttpExceptHandler(TradeChartActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
				loadingDialog.dismiss();
			}

		}));
	}

	/**
     * 饼图点击滑动监听类
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
        	// Slice positions are mapped through sliceIndices so that skipped zero-cost entries do
        	// not shift the item shown. With sliceIndices [1, 2], touching arc 0 shows entry 1.
        	// Arcs beyond the list are ignored.
        	if (arcIndex < sliceIndices.size()) {
        		TradeStatisticsDetail tradeStatisticsDetail = tradeStatisticsDetails.get(sliceIndices.get(arcIndex));
        		data.setCenterText1(tradeStatisticsDetail.costName+":"+ tradeStatisticsDetail.costValue);
			
        }
        }

        @Override
        public void onValueDeselected() {
        	

        }
    }
}
