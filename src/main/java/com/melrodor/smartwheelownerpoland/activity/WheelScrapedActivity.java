/*
 * Lists scrapped wheels one page at a time through a pull-up-to-load list. initView sets up the
 * list and requests page 0. Each onLoadMore bumps page and, after a two-second delay, requests the
 * next page; a failed request steps page back. Each successful page adds a divider row carrying
 * the year's scrapped total, followed by that year's month rows, to a list that only grows.
 * Tapping a month row opens the detail screen for that calendar month, and tapping a divider does
 * nothing.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.WheelScrapedAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.WheelScraped;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedModel;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedSon;
import com.melrodor.smartwheelownerpoland.model.param.WheelScrapedParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 已报废的胎
 */
public class WheelScrapedActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private XListView xlv_wheel;
    /**
     * Posts the delayed load-more work; all its pending callbacks are cleared in onDestroy.
     */
    private Handler mHandler;
    private WheelScrapedAdapter wheelScrapedAdapter;
    /**
     * Accumulates rows across pages; each page's rows are appended, never replaced.
     */
    private ArrayList<WheelScrapedSon> wheelScrapedSons = new ArrayList<>();

    @Override
    public void refreshData() {

    }

    /**
     * page starts at 0 and count at 1, so each request asks for one entry per page.
     */
    public int page = 0;
    public int count = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_scraped);
        xlv_wheel = (XListView) findViewById(R.id.xlv_wheel);
        wheelScrapedAdapter = new WheelScrapedAdapter(this);
        initXListView();
        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_scrapped);
        top_tv_right.setText(R.string.search2);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.wheel_scrapped));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.wheel_scrapped));
    }

    /**
     * 初始化XListView
     */
    private void initXListView() {
        mHandler = new Handler();
        xlv_wheel.setAdapter(wheelScrapedAdapter);
        // Only pull-up loading is enabled, and onRefresh is left empty because pull-down is off.
        xlv_wheel.setPullLoadEnable(true);//上啦加载开启
        xlv_wheel.setPullRefreshEnable(false);//下拉刷新禁止
        xlv_wheel.setXListViewListener(this);
        xlv_wheel.setOnItemClickListener(this);
    }


    /**
     * 获取已经报废的胎信息
     */
    private void request() {
        MyApplication.liteHttp.executeAsync(new WheelScrapedParam(MyApplication.classCode, "" + page, "" + count).setHttpListener(new HttpListener<WheelScrapedModel>() {
            @Override
            public void onSuccess(WheelScrapedModel wheelScrapedModel, Response<WheelScrapedModel> response) {
                if (wheelScrapedModel != null) {
                    int status = wheelScrapedModel.status;
                    if (status == 200) {
                        ArrayList<WheelScraped> result = wheelScrapedModel.result;
                        // Only the first entry of the page's result is used; an empty result adds
                        // nothing.
                        if (result.size() > 0) {
                            WheelScraped wheelScraped = result.get(0);


                            /**添加分割线*/
                            WheelScrapedSon wheelScrapedSon = new WheelScrapedSon();
                            // The month "0" and count "00" pair marks this row as a divider;
                            // onItemClick checks the same pair to ignore taps on it.
                            wheelScrapedSon.month = "0";
                            wheelScrapedSon.retireCount = "00";
                            wheelScrapedSons.add(wheelScrapedSon);

                            int sum = 0;
                            for (int i = 0; i < wheelScraped.details.size(); i++) {
                                WheelScrapedSon wheelScrapedSon1 = wheelScraped.details.get(i);
                                // The divider's year is overwritten by each detail in turn, ending
                                // with the last detail's year.
                                wheelScrapedSon.year = wheelScrapedSon1.year;
                                if (!StringUtil.isEmpty(wheelScrapedSon1.retireCount)) {
                                    // Blank counts are skipped; e.g. counts "3", "" and "5" give a
                                    // yearly total of 8.
                                    sum += Integer.valueOf(wheelScrapedSon1.retireCount);
                                }
                            }
                            // The total is filled in after the divider was added; the list holds
                            // the same object, so the adapter sees the final value.
                            wheelScrapedSon.yearTetireToTal = "" + sum;
                            wheelScrapedSons.addAll(wheelScraped.details);
                            wheelScrapedAdapter.setWheelScrapedSons(wheelScrapedSons);
                        }
                    } else {
                        Global.messageTip(WheelScrapedActivity.this, status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(WheelScrapedActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelScrapedModel> response) {
                super.onFailure(e, response);
                // Undoes the increment made in onLoadMore so the next load-more retries the same
                // page.
                page--;
                new MyHttpExceptHandler(WheelScrapedActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the delay, so the request built two seconds later uses the new
        // value.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                // onLoad runs right after the request is queued, not when its response arrives, so
                // the loading indicator stops before new rows appear.
                onLoad();
            }
        }, 2000);

    }

    private void onLoad() {
        xlv_wheel.stopRefresh();
        xlv_wheel.stopLoadMore();
        xlv_wheel.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        int id = v.getId();
        switch (id){
            case R.id.top_tv_right:
                intent = new Intent(this, WheelScrapedSearchActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WheelScrapedSon wheelScrapedSon = (WheelScrapedSon) parent.getAdapter().getItem(position);
        // Divider rows are recognised by the pair set in request and open nothing.
        if ("0".equals(wheelScrapedSon.month) && "00".equals(wheelScrapedSon.retireCount)) {
            return;
        } else {
            Intent intent = new Intent(this, WheelScrapedDetailActivity.class);
            // "type" "-1" and an empty "pidValue" are passed along with the date range for the
            // detail screen to read.
            intent.putExtra("type", "-1");
            intent.putExtra("pidValue", "");
            // The month is not zero-padded; year "2020" and month "3" give "2020-3-01".
            intent.putExtra("beginTime", wheelScrapedSon.year + "-" + wheelScrapedSon.month + "-01");
            if (wheelScrapedSon.month.equals("12")) {//12月份
                // December rolls into January of the next year: year "2020" gives an end of
                // "2021-01-01".
                intent.putExtra("endTime", (Integer.parseInt(wheelScrapedSon.year) + 1) + "-" + "01-01");
            } else {
                int month = Integer.parseInt(wheelScrapedSon.month);
                // Otherwise the end is the first of the next month, e.g. month "3" gives
                // "2020-4-01", so the range spans one calendar month.
                intent.putExtra("endTime", wheelScrapedSon.year + "-" + (month + 1) + "-01");
            }

            startActivity(intent);
        }


    }

    @Override
    protected void onDestroy() {
        // Removes any pending load-more run so it cannot call request or touch the list after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
