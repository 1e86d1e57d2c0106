/*
 * Shows a paged list of scrapped-wheel records for one vehicle, cause type and time range passed
 * in by the launching Intent. initView reads the extras and fires the first request. Each pull-up
 * on the XListView raises pageCurrent and, after a two-second delay, requests the next page of
 * pageSize records. The success callback appends each page to wheelScrapedDetails and hands that
 * list to the adapter. A failed request steps pageCurrent back so that page is asked for again.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.WheelScrapedDetailAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetail;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelScrapedDetailParam;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class WheelScrapedDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Accumulates every page received so far; the adapter is always given this whole list, not
     * just the latest page.
     */
    ArrayList<WheelScrapedDetail> wheelScrapedDetails = new ArrayList<>();
    private WheelScrapedDetailAdapter wheelScrapedDetailAdapter;
    private XListView xlv_wheel_scraped_detail;
    private String lpn;
    private String type;
    private String beginTime;
    private String endTime;
    private View ll_no_wheel_scraped_detail;
    private Handler mHandler;
    private Intent intent;
    /**
     * Page index sent as text with each request; the first request from initView sends page 0, and
     * each onLoadMore adds one before requesting.
     */
    private int pageCurrent = 0;
    private int pageSize = 5;
    private TextView tv_use_mileage_unit;
    private TextView tv_init_mileage_unit;
    private TextView tv_total_mileage_unit;
    private TextView tv_lilun_mileage_unit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_scraped_detail);
        xlv_wheel_scraped_detail = (XListView) findViewById(R.id.xlv_wheel_scraped_detail);
        wheelScrapedDetailAdapter = new WheelScrapedDetailAdapter(this);

        tv_use_mileage_unit = (TextView)findViewById(R.id.tv_use_mileage_unit);
        tv_init_mileage_unit = (TextView)findViewById(R.id.tv_init_mileage_unit);
        tv_total_mileage_unit = (TextView)findViewById(R.id.tv_total_mileage_unit);
        tv_lilun_mileage_unit = (TextView)findViewById(R.id.tv_lilun_mileage_unit);

        // A Chinese locale shows the plain label; otherwise the unit from UnitUtil is added in
        // parentheses with a colon, as label(unit):. The same choice repeats for all four mileage
        // labels.
        if(MyApplication.isChinese){
            tv_use_mileage_unit.setText(R.string.use_mileage_unit);
        }else{
            tv_use_mileage_unit.setText(getString(R.string.use_mileage_unit)+"("+ UnitUtil.getMileageUnit(this)+"):");
        }
        if(MyApplication.isChinese){
            tv_init_mileage_unit.setText(R.string.init_mileage_unit);
        }else{
            tv_init_mileage_unit.setText(getString(R.string.init_mileage_unit)+"("+ UnitUtil.getMileageUnit(this)+"):");
        }
        if(MyApplication.isChinese){
            tv_total_mileage_unit.setText(R.string.total_mileage_unit);
        }else{
            tv_total_mileage_unit.setText(getString(R.string.total_mileage_unit)+"("+ UnitUtil.getMileageUnit(this)+"):");
        }
        if(MyApplication.isChinese){
            tv_lilun_mileage_unit.setText(R.string.lilun_mileage_unit);
        }else{
            tv_lilun_mileage_unit.setText(getString(R.string.lilun_mileage_unit)+"("+ UnitUtil.getMileageUnit(this)+"):");
        }

        ll_no_wheel_scraped_detail = findViewById(R.id.ll_no_wheel_scraped_detail);
        intent = getIntent();
        // The vehicle number arrives under the key "pidValue", which WheelScrapedSearchActivity
        // fills from its vehicle-number field; the time extras arrive as empty strings when no
        // range was chosen there.
        lpn = intent.getStringExtra("pidValue");
        type = intent.getStringExtra("type");
        beginTime = intent.getStringExtra("beginTime");
        endTime = intent.getStringExtra("endTime");
        // The list and its listener are set up before request(), since the callback writes into
        // the adapter and may turn off pull-load on the list.
        initXListView();
        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_scrap_detail);
    }

    @Override
    public void refreshData() {
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_wheel_scraped_detail.setAdapter(wheelScrapedDetailAdapter);

        //在页面出来后就开始加载
        xlv_wheel_scraped_detail.setPullLoadEnable(true);
        // Only pull-up paging is offered; onRefresh is empty, so pull-down refresh stays off.
        xlv_wheel_scraped_detail.setPullRefreshEnable(false);

        xlv_wheel_scraped_detail.setXListViewListener(this);
    }

    private void request() {
        WheelScrapedDetailParam wheelScrapedDetailParam = new WheelScrapedDetailParam();
        wheelScrapedDetailParam.classCode = MyApplication.classCode;
        wheelScrapedDetailParam.type = type;
        wheelScrapedDetailParam.lpn = lpn;
        wheelScrapedDetailParam.beginTime = beginTime;
        wheelScrapedDetailParam.endTime = endTime;
        // Paging values go out as strings, e.g. page 2 with size 5 is sent as "2" and "5".
        wheelScrapedDetailParam.pageCurrent = "" + pageCurrent;
        wheelScrapedDetailParam.pageSize = "" + pageSize;

        MyApplication.liteHttp.executeAsync(wheelScrapedDetailParam.setHttpListener(new HttpListener<WheelScrapedDetailModel>() {
            @Override
            public void onSuccess(WheelScrapedDetailModel wheelScrapedDetailModel, Response<WheelScrapedDetailModel> response) {
                if (wheelScrapedDetailModel != null) {
                    if (wheelScrapedDetailModel.status == 200) {
                        // An empty page means the server has nothing past what is shown, so
                        // pull-up loading is turned off for the rest of this screen's life.
                        if (wheelScrapedDetailModel.result.size() == 0) {
                            Toast.makeText(WheelScrapedDetailActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();

                            xlv_wheel_scraped_detail.setPullLoadEnable(false);
                        } else {
                            // Appends rather than replaces, so page 0 then page 1 of five records
                            // each leaves ten rows in the adapter.
                            wheelScrapedDetails.addAll(wheelScrapedDetailModel.result);
                            wheelScrapedDetailAdapter.setData(wheelScrapedDetails);
                            if (wheelScrapedDetails.size() == 0) {
                                ll_no_wheel_scraped_detail.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_wheel_scraped_detail.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any status other than 200 is reported through Global.messageTip using
                        // the 500-type message set.
                        Global.messageTip(WheelScrapedDetailActivity.this, wheelScrapedDetailModel.status, Global.message500Type);
                    }
                } else {

                    Toast.makeText(WheelScrapedDetailActivity.this, R.string.service_data_exception,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelScrapedDetailModel> response) {
                super.onFailure(e, response);
                // Undoes the increment from onLoadMore so the next pull-up asks for the same page;
                // with pageCurrent at 3 after a failed load it drops to 2, and the next pull-up
                // requests 3 again.
                pageCurrent--;
                MyHttpExceptHandler httpExceptHandler = new MyHttpExceptHandler(WheelScrapedDetailActivity.this);
                httpExceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        pageCurrent++;
        // The request starts two seconds after the pull-up, posted through mHandler on the UI
        // thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                // onLoad runs right after the asynchronous request is dispatched, not when its
                // response arrives, so the list's loading footer is cleared before the new page
                // appears.
                onLoad();

            }
        }, 2000);
    }


    private void onLoad() {
        xlv_wheel_scraped_detail.stopRefresh();
        xlv_wheel_scraped_detail.stopLoadMore();
        xlv_wheel_scraped_detail.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed load so request() cannot run after the activity is destroyed;
        // this happens before super.onDestroy().
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
