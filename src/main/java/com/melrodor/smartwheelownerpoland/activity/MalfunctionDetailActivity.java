/*
 * Shows the alarm records for the month of the Malfunction passed in the intent, page by page.
 * initView turns the record's year-month into a begin date on the first of that month and an end
 * date on the first of the next month, then requests page 1 for that range. Pull-to-load-more
 * raises page and, after two seconds, requests the next page for the same range, appending the
 * results to malFunctions, which the adapter displays. An empty page turns load-more off, a failed
 * call steps page back, and onDestroy drops any queued request.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MalfunctionDetailAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MalFunctionDetailModel;
import com.melrodor.smartwheelownerpoland.model.Malfunction;
import com.melrodor.smartwheelownerpoland.model.MalfunctionDetail;
import com.melrodor.smartwheelownerpoland.model.param.MalFunctionDetailParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description 报警详情
 */

public class MalfunctionDetailActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{

    private XListView xlv_malfunction;
    private View ll_no_wheel_info;
    public ArrayList<MalfunctionDetail> malFunctions = new ArrayList<>();
    private MalfunctionDetailAdapter malfunctionDetailAdapter;
    private LoadingDialog loadingDialog;
    private Malfunction malfunction;
    private Handler mHandler;
    /**
     * Both bounds are set once in initView and reused for every page. They stay null if the month
     * cannot be parsed.
     */
    private String beginTime;
    private String endTime;
    /**
     * Parses dsDate as year and month only and also formats beginTime, so the begin date is always
     * that month's first day.
     */
    SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");
    private int page = 1;
    /**
     * Page size sent as pageSize. page is the one-based number of the page most recently
     * requested.
     */
    private int count = 10;

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_malfunction_detail);
        malfunction = (Malfunction)getIntent().getSerializableExtra("Malfunction");
        xlv_malfunction = (XListView)findViewById(R.id.xlv_malfunction);
        malfunctionDetailAdapter = new MalfunctionDetailAdapter(this);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        initXListView();
        // Without a Malfunction extra, no request is made, the list stays empty and the
        // empty-state view is left as the layout sets it.
        if (malfunction!=null){
            try {
                Date date = ymFormat.parse(malfunction.dsDate);
                beginTime = ymFormat.format(date)+"-01";
                //获取年份
                int year=date.getYear()+1900;
                //获取月份
                int month=date.getMonth()+1;
                // Date.getYear counts from 1900 and getMonth from zero, hence the offsets above.
                // December rolls over: month 12 of year Y gives an end of (Y+1)-01-01. Any other
                // month adds one and is written without zero padding, so month 5 of year Y gives
                // Y-6-01.
                if (month==12){
                    endTime = (year+1)+"-"+"01"+"-01";
                }else {
                    endTime = year+"-"+(++month)+"-01";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed, in which case both bounds are still null.
            request(beginTime,endTime);
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.malfunction_detail);
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_malfunction.setAdapter(malfunctionDetailAdapter);
        xlv_malfunction.setPullLoadEnable(true);
        xlv_malfunction.setPullRefreshEnable(false);
        xlv_malfunction.setXListViewListener(this);
        xlv_malfunction.setOnItemClickListener(this);
    }

    public void request(String beginTime,String endTime){
        loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        loadingDialog.show();
        MalFunctionDetailParam param = new MalFunctionDetailParam();
        param.classCode = MyApplication.classCode;
        param.beginTime = beginTime;
        param.endTime = endTime;
        // The shared MyApplication.classCode is sent with the date range and paging values on
        // every request.
        param.pageCurrent = page;
        param.pageSize = count;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MalFunctionDetailModel>() {
            @Override
            public void onSuccess(MalFunctionDetailModel data, Response<MalFunctionDetailModel> response) {
                if (data != null){
                    try {
                        // Logs the full request URI and the raw response body under the robin tag.
                        // The try block keeps an exception thrown while logging from stopping the
                        // response handling.
                        Logger.e("robin","MalfunctionDetailActivity-REQ:"+response.getRequest().createFullUri());
                        Logger.e("robin","MalfunctionDetailActivity-REQ:"+response.getRawString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (data.status==200){
                        // An empty page shows no-more-data and disables load-more for the rest of
                        // this screen's life, since nothing here turns it back on. Other pages are
                        // appended to the accumulated list.
                        if (data.result.size()==0){
                            Toast.makeText(MalfunctionDetailActivity.this,R.string.no_more_data,Toast.LENGTH_LONG).show();
                            xlv_malfunction.setPullLoadEnable(false);
                        }else {
                            malFunctions.addAll(data.result);
                            malfunctionDetailAdapter.setData(malFunctions);
                        }
                        if (malFunctions.size() == 0){
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        }else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    }else{
                        Global.messageTip(MalfunctionDetailActivity.this,data.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(MalfunctionDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<MalFunctionDetailModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure",e.getMessage());
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MalfunctionDetailActivity.this);
                exceptHandler.handleException(e);
                // Steps back the increment made in onLoadMore so that the next pull repeats the
                // failed page.
                page--;
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        ++page;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request(beginTime,endTime);
                // Stops the load-more footer as soon as the request is sent, before its reply
                // arrives.
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_malfunction.stopRefresh();
        xlv_malfunction.stopLoadMore();
        xlv_malfunction.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Clears any queued load-more Runnable so that no request is sent after the activity
            // is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
