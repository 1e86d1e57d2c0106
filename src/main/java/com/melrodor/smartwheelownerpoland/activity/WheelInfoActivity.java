/*
 * Lists wheel alarm records, filtered by one of eight tabs and loaded page by page into an
 * XListView. Tapping a tab resets page to 0, sets count and the filter name, clears the list and
 * the adapter, sends a request and highlights that tab. Pull-to-load-more raises page and requests
 * the next page after a 2-second delay. Each response is checked against the tab it was sent for,
 * and rows are appended to wheelInfo2s and handed to the adapter. When a request fails,
 * restorePage steps page back so the same page can be asked for again. The top-right button opens
 * WheelInfoSearchActivity.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.WheelInfoAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2;
import com.melrodor.smartwheelownerpoland.model.WheelInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.WheelInfoParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * Listens to the XListView's pull gestures. Only load-more does anything, since pull-to-refresh is
 * disabled.
 */
public class WheelInfoActivity extends BaseActivity implements XListView.IXListViewListener {

    private TextView tv_all, tv_mileage_warning, tv_air_leak, tv_high_temperature, tv_low_pressure, tv_hight_pressure, tv_loss, tv_battery_low;
    private View v_all_line, v_mileage_warning_line, v_air_leak_line, v_high_temperature_line, v_low_pressure_line, v_hight_pressure_line, v_loss_line, v_battery_low_line;
    /**
     * Index 1..8 of the highlighted tab, passed to selector. It starts at 0, and initView never
     * calls selector, so no tab is highlighted until the first click.
     */
    private int selectTab;
    /**
     * Filter sent with each request. "" is the All tab. It also identifies which tab a response
     * belongs to in request and restorePage.
     */
    private String selectTabName = "";

    private XListView xlv_wheel_info;
    /**
     * Created in initXListView and used only to delay load-more. onDestroy clears it.
     */
    private Handler mHandler;
    private WheelInfoAdapter wheelInfoAdapter;

    private View ll_no_wheel_info;

    /**
     * All rows loaded so far for the current tab, across pages. The whole list is passed to the
     * adapter after each append, and a tab switch clears it.
     */
    public ArrayList<WheelInfo2> wheelInfo2s = new ArrayList<WheelInfo2>();
    /**
     * Zero-based page index sent as a string. Load-more raises it, tab clicks reset it to 0, and
     * restorePage lowers it after a failed request.
     */
    public int page = 0;
    /**
     * Sent beside page as a string. It is 1 for the All tab and 5 for the other tabs.
     */
    public int count = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_info);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_mileage_warning = (TextView) findViewById(R.id.tv_mileage_warning);
        tv_air_leak = (TextView) findViewById(R.id.tv_air_leak);
        tv_high_temperature = (TextView) findViewById(R.id.tv_high_temperature);
        tv_low_pressure = (TextView) findViewById(R.id.tv_low_pressure);
        tv_hight_pressure = (TextView) findViewById(R.id.tv_hight_pressure);
        tv_loss = (TextView) findViewById(R.id.tv_loss);
        tv_battery_low = (TextView) findViewById(R.id.tv_battery_low);

        v_all_line = findViewById(R.id.v_all_line);
        v_mileage_warning_line = findViewById(R.id.v_mileage_warning_line);
        v_air_leak_line = findViewById(R.id.v_air_leak_line);
        v_high_temperature_line = findViewById(R.id.v_high_temperature_line);
        v_low_pressure_line = findViewById(R.id.v_low_pressure_line);
        v_hight_pressure_line = findViewById(R.id.v_hight_pressure_line);
        v_loss_line = findViewById(R.id.v_loss_line);
        v_battery_low_line = findViewById(R.id.v_battery_low_line);

        xlv_wheel_info = (XListView) findViewById(R.id.xlv_wheel_info);

        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);

        wheelInfoAdapter = new WheelInfoAdapter(this);
        initXListView();
        setListener();
        // First request, with page 0, count 1 and filter "": the All tab.
        request();
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_wheel_info.setAdapter(wheelInfoAdapter);
        // Load-more is on and refresh is off, which is why onRefresh can stay empty.
        xlv_wheel_info.setPullLoadEnable(true);
        xlv_wheel_info.setPullRefreshEnable(false);
        xlv_wheel_info.setXListViewListener(this);
    }

    private void setListener() {
        // All eight tabs route to this activity's onClick, which dispatches on view id.
        tv_all.setOnClickListener(this);
        tv_mileage_warning.setOnClickListener(this);
        tv_air_leak.setOnClickListener(this);
        tv_high_temperature.setOnClickListener(this);
        tv_low_pressure.setOnClickListener(this);
        tv_hight_pressure.setOnClickListener(this);
        tv_loss.setOnClickListener(this);
        tv_battery_low.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.wheel_info);
        top_tv_right.setText(getString(R.string.search2));
        // The search button also goes to onClick, handled by the top_tv_right case.
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the wheel_info string. onPause ends it with the same name so
        // the two calls pair up.
        StatService.onPageStart(WheelInfoActivity.this, getString(R.string.wheel_info));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.wheel_info));
    }

    /** 请求车轮信息 */
    private void request() {
        // Tab and page are captured when the request is sent, so the callbacks can tell whether
        // the screen has moved on by the time the response arrives.
        final String requestTabName = selectTabName;
        final int requestPage = page;
        // Integers become strings by concatenation with "". The filter is read from selectTabName
        // at this moment.
        MyApplication.liteHttp.executeAsync(new WheelInfoParam(MyApplication.classCode, selectTabName, page + "", count + "", MyApplication.language)
                .setHttpListener(new HttpListener<WheelInfoModel>() {
                    @Override
                    public void onSuccess(WheelInfoModel data,
                                          Response<WheelInfoModel> response) {
                        // A response for an earlier tab is dropped. Example: the All request is in
                        // flight and the user taps the leakage tab. The response's "" no longer
                        // equals selectTabName, so the old rows are not appended to the cleared
                        // list.
                        if (!requestTabName.equals(selectTabName)) {
                            return;
                        }
                        if (data != null) {
                            if (data.status == 200) {
                                // An empty page means the end of the data. The toast is shown and
                                // load-more is turned off until a tab click turns it on again.
                                if (data.result.size() == 0) {
                                    Toast.makeText(WheelInfoActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                                    xlv_wheel_info.setPullLoadEnable(false);
                                }else {
                                    // New rows are appended to the accumulated list, and the full
                                    // list is passed to the adapter.
                                    wheelInfo2s.addAll(data.result);
                                    wheelInfoAdapter.setData(wheelInfo2s);
                                }
                                // The empty-state view depends on the accumulated list, not on
                                // this page. A first page with zero rows shows it, while an empty
                                // later page keeps the earlier rows visible.
                                if(wheelInfo2s.size() == 0){
                                    ll_no_wheel_info.setVisibility(View.VISIBLE);
                                }else {
                                    ll_no_wheel_info.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 status shows the shared message and undoes the page
                                // increment from load-more.
                                Global.messageTip(WheelInfoActivity.this, data.status, Global.message500Type);
                                restorePage(requestTabName, requestPage);
                            }
                        } else {
                            Toast.makeText(WheelInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                            restorePage(requestTabName, requestPage);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e,
                                          Response<WheelInfoModel> response) {
                        super.onFailure(e, response);
                        // The page is rolled back before the error is shown, so the next load-more
                        // asks for the same page again.
                        restorePage(requestTabName, requestPage);
                        new MyHttpExceptHandler(WheelInfoActivity.this)
                                .handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab case follows the same order. It resets page and count, turns load-more back on
        // (an earlier empty page may have turned it off), sets the filter, clears both lists,
        // requests, and then highlights. The filter must be set before request(), because request
        // reads and captures it.
        switch (v.getId()) {
            case R.id.tv_all:
                page = 0;
                count = 1;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTab = 1;
                selectTabName = "";
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_mileage_warning:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.mileage_warning);
                selectTab = 2;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_air_leak:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.leakage);
                selectTab = 3;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_high_temperature:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.high_temperature);
                selectTab = 4;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_low_pressure:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.low_pressure);
                selectTab = 5;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_hight_pressure:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.high_pressure);
                selectTab = 6;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_loss:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.long_time);
                selectTab = 7;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            case R.id.tv_battery_low:
                page = 0;
                count = 5;
                xlv_wheel_info.setPullLoadEnable(true);
                selectTabName = getString(R.string.battery_voltage_low);
                selectTab = 8;
                wheelInfoAdapter.clear();
                wheelInfo2s.clear();
                request();
                selector(selectTab);
                break;
            // Opens the search screen. The current list and tab are left as they are.
            case R.id.top_tv_right:
                Intent intent = new Intent(WheelInfoActivity.this, WheelInfoSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all tabs first, so exactly one is highlighted afterwards. A value outside 1..8 leaves
     * every tab unselected.
     */
    private void selector(int a) {
        //先初始化
        initSelector(View.INVISIBLE);
        //显示选中
        switch (a) {
            case 1:
                v_all_line.setVisibility(View.VISIBLE);
                tv_all.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 2:
                v_mileage_warning_line.setVisibility(View.VISIBLE);
                tv_mileage_warning.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 3:
                v_air_leak_line.setVisibility(View.VISIBLE);
                tv_air_leak.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 4:
                v_high_temperature_line.setVisibility(View.VISIBLE);
                tv_high_temperature.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 5:
                v_low_pressure_line.setVisibility(View.VISIBLE);
                tv_low_pressure.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 6:
                v_hight_pressure_line.setVisibility(View.VISIBLE);
                tv_hight_pressure.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 7:
                v_loss_line.setVisibility(View.VISIBLE);
                tv_loss.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            case 8:
                v_battery_low_line.setVisibility(View.VISIBLE);
                tv_battery_low.setTextColor(this.getResources().getColor(R.color.wheel_info_underline_color));
                break;
            default:
                break;
        }
    }

    /**
     * The given visibility is applied to all eight underlines. The text colour is always set to
     * the unselected colour, whatever the argument.
     */
    private void initSelector(int visibility) {
        v_all_line.setVisibility(visibility);
        tv_all.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_mileage_warning_line.setVisibility(visibility);
        tv_mileage_warning.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_air_leak_line.setVisibility(visibility);
        tv_air_leak.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_high_temperature_line.setVisibility(visibility);
        tv_high_temperature.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_low_pressure_line.setVisibility(visibility);
        tv_low_pressure.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_hight_pressure_line.setVisibility(visibility);
        tv_hight_pressure.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_loss_line.setVisibility(visibility);
        tv_loss.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
        v_battery_low_line.setVisibility(visibility);
        tv_battery_low.setTextColor(this.getResources().getColor(R.color.tab_unselected_text_color));
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // page rises at once. The request is only sent 2000 ms later from the handler.
        page++;
        final int loadPage = page;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request is skipped if page changed during the delay. Example: load-more sets
                // page to 1, then a tab tap resets it to 0. The runnable sees 0 != 1 and sends
                // nothing, but onLoad still stops the spinner.
                if (page == loadPage) {
                    request();
                }
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        // Stops both pull indicators and sets the refresh-time label to the ganggang string.
        xlv_wheel_info.stopRefresh();
        xlv_wheel_info.stopLoadMore();
        xlv_wheel_info.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending load-more runnable so it cannot call request after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Steps back only if page and tab are still those of the failed request. Example: a page-1
     * request fails while the user is still on that tab, so page goes from 1 to 0 and the next
     * load-more asks for page 1 again. If a tab tap has already reset page, it is left alone.
     */
    private void restorePage(String tabName, int requestPage) {
        if (requestPage == page && tabName.equals(selectTabName)) {
            page--;
        }
    }
}
