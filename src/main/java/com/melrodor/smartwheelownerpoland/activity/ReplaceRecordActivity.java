/*
 * Lists replacement records for one plate, type and time range received through the starting
 * Intent, fetched from the server five at a time with WheelScrapedDetailParam. Each response's
 * rows are appended to wheelScrapedDetails. The text field filters that loaded list locally by
 * case-insensitive plate substring and sends no new request. Load-more increments pageCurrent and
 * requests after 2 seconds; a failed or rejected page steps the index back so the same page is
 * asked for again.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ReplaceRecordAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetail;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelScrapedDetailParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 换装记录界面
 */
public class ReplaceRecordActivity extends BaseActivity implements XListView.IXListViewListener ,TextWatcher{

    private TextView tv_date;
    private EditText et_vehicle_number;
    private XListView xlv_wheel_scraped_record;
    /**
     * Zero-based page index; it is sent as a string together with the page size of 5.
     */
    private int pageCurrent = 0;
    private int pageSize = 5;
    private Handler mHandler;
    private Intent intent;
    private String lpn;
    private ReplaceRecordAdapter replaceRecordAdapter;
    private View ll_no_wheel;
    private String date;
    private String beginTime;
    private String endTime;
    private String type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_record);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        tv_date = (TextView) findViewById(R.id.tv_date);
        xlv_wheel_scraped_record = (XListView) findViewById(R.id.xlv_wheel_scraped_record);
        replaceRecordAdapter = new ReplaceRecordAdapter(this);
        ll_no_wheel = findViewById(R.id.ll_no_wheel);
        intent = this.getIntent();
        // Query inputs come only from the Intent extras; any missing extra leaves its field null.
        lpn = intent.getStringExtra("pidValue");
        type = intent.getStringExtra("type");
        date = intent.getStringExtra("date");
        beginTime = intent.getStringExtra("beginTime");
        endTime = intent.getStringExtra("endTime");
        // The "date" extra is only displayed; the query uses the separate beginTime and endTime
        // extras.
        tv_date.setText(date);
        initXListView();
        et_vehicle_number.addTextChangedListener(this);
        // Loads page 0 immediately, with no delay and no loading dialog.
        request();
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_wheel_scraped_record.setAdapter(replaceRecordAdapter);
        xlv_wheel_scraped_record.setPullLoadEnable(true);
        xlv_wheel_scraped_record.setPullRefreshEnable(false);
        xlv_wheel_scraped_record.setXListViewListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.replace_record);
    }

    private void request() {
        WheelScrapedDetailParam wheelScrapedDetailParam = new WheelScrapedDetailParam();
        wheelScrapedDetailParam.classCode = MyApplication.classCode;
        wheelScrapedDetailParam.type = type;
        wheelScrapedDetailParam.lpn = lpn;
        wheelScrapedDetailParam.beginTime = beginTime;
        wheelScrapedDetailParam.endTime = endTime;
        // The param fields are strings, so the page numbers are concatenated with "" to convert
        // them.
        wheelScrapedDetailParam.pageCurrent = pageCurrent+"";
        wheelScrapedDetailParam.pageSize = pageSize+"";
        MyApplication.liteHttp.executeAsync(wheelScrapedDetailParam.setHttpListener(new HttpListener<WheelScrapedDetailModel>() {
            @Override
            public void onSuccess(WheelScrapedDetailModel wheelScrapedDetailModel, Response<WheelScrapedDetailModel> response) {
                // On both the null and the non-200 path, the placeholder is left as it was and
                // the page index is stepped back.
                if (null != wheelScrapedDetailModel) {
                    if (wheelScrapedDetailModel.status == 200) {
                        int size = wheelScrapedDetailModel.result.size();
                        // An empty page disables load-more, and records already loaded remain
                        // listed.
                        if (size == 0) {
                            Toast.makeText(ReplaceRecordActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            xlv_wheel_scraped_record.setPullLoadEnable(false);
                        } else {
                            wheelScrapedDetails.addAll(wheelScrapedDetailModel.result);
                            // Resets the adapter to the full list, so text already typed in the
                            // filter stops applying until the next keystroke.
                            replaceRecordAdapter.setData(wheelScrapedDetails);
                        }
                        // The empty placeholder depends on the accumulated list, so a later empty
                        // page does not show it once any rows exist.
                        if(wheelScrapedDetails.size() == 0) {
                            ll_no_wheel.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_wheel.setVisibility(View.GONE);
                        }
                    } else {
                        Global.messageTip(ReplaceRecordActivity.this, wheelScrapedDetailModel.status, Global.message500Type);
                        if (pageCurrent > 0) pageCurrent--;
                    }
                } else {
                    Toast.makeText(ReplaceRecordActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    if (pageCurrent > 0) pageCurrent--;
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelScrapedDetailModel> response) {
                super.onFailure(e, response);
                // Rolls back a failed load-more so the next pull asks for the same page; page 0
                // stays at 0.
                if (pageCurrent > 0) pageCurrent--;
                new MyHttpExceptHandler(ReplaceRecordActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Every record loaded so far, in page order; request appends to it and the filter reads from
     * it.
     */
    ArrayList<WheelScrapedDetail> wheelScrapedDetails = new ArrayList<>();
    @Override
    public void onLoadMore() {
        // Increments pageCurrent first, then requests after 2000 ms; onLoad resets the footer
        // right after sending, before the response.
        pageCurrent ++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_wheel_scraped_record.stopRefresh();
        xlv_wheel_scraped_record.stopLoadMore();
        xlv_wheel_scraped_record.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<WheelScrapedDetail> wheelScrapedDetailsResult = new ArrayList<>();
        String ss = s.toString().trim();
        // Blank or whitespace-only text shows all loaded records unfiltered.
        if(StringUtil.isEmpty(ss)) {
            replaceRecordAdapter.setData(wheelScrapedDetails);
        } else {
            for (int i = 0;i<wheelScrapedDetails.size();i++) {
                WheelScrapedDetail wheelScrapedDetail = wheelScrapedDetails.get(i);
                // Compares both sides in lower case, so typing "ab" matches a plate containing
                // "AB".
                if(wheelScrapedDetail.lpn.toLowerCase().contains(ss.toLowerCase())) {
                    wheelScrapedDetailsResult.add(wheelScrapedDetail);
                }
            }
            replaceRecordAdapter.setData(wheelScrapedDetailsResult);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Clears pending delayed load-more callbacks so request cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
