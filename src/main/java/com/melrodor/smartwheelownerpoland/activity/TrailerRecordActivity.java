/*
 * Shows a paginated list of binding records for one trailer, covering one year back from today up
 * to tomorrow. initView reads the TrailerDetail extra, computes that range and requests page 1.
 * Pull-up loading increments the page and, after a 2-second delay, requests the next page. Each
 * successful page is appended to trailerRecords and given to the adapter. An empty page disables
 * further loading, and a failed request steps the page number back so the next pull retries the
 * same page.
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
import com.melrodor.smartwheelownerpoland.adapter.TrailerRecordAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerDetail;
import com.melrodor.smartwheelownerpoland.model.TrailerRecord;
import com.melrodor.smartwheelownerpoland.model.TrailerRecordModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerRecordParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 挂车绑车记录
 */
public class TrailerRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private TrailerDetail trailerDetail;
    private XListView xlv_record;
    private TrailerRecordAdapter trailerRecordAdapter;
    private ArrayList<TrailerRecord> trailerRecords = new ArrayList<>();
    /**
     * One-based page number, incremented by onLoadMore and decremented by onFailure.
     */
    private int pageCurrent = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;
    Calendar calendar;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private String beginTime;
    private String endTime;
    private View ll_no_wheel_info;

    @Override
    public void initView() {
        setContentView(R.layout.activity_trailer_record);
        // The starting Intent must carry a serialized TrailerDetail under the key "TrailerDetail";
        // its vid and bindLpn identify what is requested.
        trailerDetail = (TrailerDetail) getIntent().getSerializableExtra("TrailerDetail");
        xlv_record = (XListView) findViewById(R.id.xlv_record);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        trailerRecordAdapter = new TrailerRecordAdapter(this, trailerDetail.vid);

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The end date is tomorrow and the begin date is one year before today, both formatted
        // yyyy-MM-dd; the calendar is reset to now between the two calculations.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endTime = df.format(calendar.getTime());

        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -1);
        beginTime = df.format(calendar.getTime());
        initXListView();

        if (trailerDetail != null) {
            request(trailerDetail.vid, trailerDetail.bindLpn);
        }
    }


    private void initXListView() {
        // This handler runs the delayed load-more requests and is cleared in onDestroy.
        mHandler = new Handler();
        xlv_record.setAdapter(trailerRecordAdapter);
        xlv_record.setPullLoadEnable(true);
        // Only pull-up paging is enabled; pull-down refresh is off, which is why onRefresh is
        // empty.
        xlv_record.setPullRefreshEnable(false);
        xlv_record.setXListViewListener(this);
        xlv_record.setOnItemClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.gua_record);
    }

    private void request(String vehicleId, String lpn) {
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        TrailerRecordParam trailerRecordParam = new TrailerRecordParam();
        trailerRecordParam.vehicleId = vehicleId;
        trailerRecordParam.beginTime = beginTime;
        trailerRecordParam.endTime = endTime;
        trailerRecordParam.pageCurrent = pageCurrent;
        trailerRecordParam.pageSize = pageSize;
        trailerRecordParam.bindLpn = lpn;
        MyApplication.liteHttp.executeAsync(
                trailerRecordParam.setHttpListener(new HttpListener<TrailerRecordModel>() {
                    @Override
                    public void onSuccess(TrailerRecordModel resultModel, Response<TrailerRecordModel> response) {

                        if (resultModel != null) {
                            if (resultModel.status == 200) {
                                // An empty page is taken as the end of the data: records already
                                // shown are kept and pull-up loading is switched off.
                                if (resultModel.result.size() == 0) {
                                    Toast.makeText(TrailerRecordActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                                    xlv_record.setPullLoadEnable(false);
                                } else {
                                    // Pages accumulate in one list that is handed to the adapter
                                    // again after each append.
                                    trailerRecords.addAll(resultModel.result);
                                    trailerRecordAdapter.setTrailerRecords(trailerRecords);
                                }
                                // The empty-state view depends on the accumulated total, not the
                                // last page, so it appears only when the first page is empty.
                                if (trailerRecords.size() == 0) {
                                    ll_no_wheel_info.setVisibility(View.VISIBLE);
                                } else {
                                    ll_no_wheel_info.setVisibility(View.GONE);
                                }
                            } else {
                                Global.messageTip(TrailerRecordActivity.this, resultModel.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(TrailerRecordActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onFailure(HttpException e, Response<TrailerRecordModel> response) {
                        super.onFailure(e, response);
                        MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(TrailerRecordActivity.this);
                        myHttpExceptHandler.handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        // Rolls back the increment from onLoadMore so that the next pull requests
                        // the same page again.
                        pageCurrent--;
                        loadingDialog.dismiss();
                    }
                }));
    }

    private Handler mHandler;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        pageCurrent++;
        // The request is issued after a 2000 ms delay, and onLoad runs right after it is queued,
        // so the footer stops before the response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (trailerDetail != null) {
                    request(trailerDetail.vid, trailerDetail.bindLpn);
                }
                onLoad();
            }
        }, 2000);

    }

    private void onLoad() {
        xlv_record.stopRefresh();
        xlv_record.stopLoadMore();
        xlv_record.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops any pending delayed load so it cannot fire a request after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
