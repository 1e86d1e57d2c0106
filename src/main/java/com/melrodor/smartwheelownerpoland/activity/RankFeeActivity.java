/*
 * Shows one month of FeeRankBean rows, loaded page by page from the server through
 * MyApplication.liteHttp with MyApplication.classCode and a begin and end time derived from the
 * month. The arrow buttons, the month picker and a fleet switch all reach onMonthChange, which
 * restarts paging and asks for a list that replaces the current one. Pulling up at the list bottom
 * reaches onLoadMore, which asks for the next page to append. reqDatas sends both kinds of
 * request. Its listener merges rows, steps the page back on failure and clears the dialog and
 * spinners. listSeq, captured per request, drops answers that arrive after a newer month was
 * requested.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankFeeAdapter;
import com.melrodor.smartwheelownerpoland.bean.FeeRankBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwFeeRankModel;
import com.melrodor.smartwheelownerpoland.model.param.TwFeeRankParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankFeeActivity extends BaseActivity implements OnMonthChangeListener,
        XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Forward arrow. It is disabled while the month shown is the getPreYearMonth() month or later.
     */
    private ImageView tv_added_date;

    private ImageView tv_subtract_date;

    private TextView tv_date;

    private View lin_date;

    /**
     * The month shown, as year and month joined by "-". It is split on "-" for curYear and
     * curMonth, and DateUtil turns it into beginTime and endTime.
     */
    private String curYearMonth;

    /**
     * Assigned this activity in addListener. Arrow clicks and picker confirms call onMonthChange
     * through it.
     */
    private OnMonthChangeListener onMonthChangeListener;

    private int curYear; // 获取当前年份

    /**
     * Zero-based for DatePicker: a month part of "11" is stored as 10.
     */
    private int curMonth;// 获取当前月份

    private DatePickerDialog mDialog;

    private XListView lv_rank;
    private RankFeeAdapter adapter;
    /**
     * Rows shown for the current month, accumulated page by page. Replacing answers clear it
     * first, and the adapter is handed this same list after each change.
     */
    private ArrayList<FeeRankBean> list = new ArrayList<FeeRankBean>();

    /**
     * Filled from curYearMonth with getDiffYearMonthDayFir offset 0. endTime uses offset 1, and
     * both change only in initData and onMonthChange.
     */
    private String beginTime = "";

    private String endTime = "";

    private int pageSize = 10;

    /**
     * One-based page number. onLoadMore adds 1 before sending, onReqFailed subtracts 1, and
     * onMonthChange resets it to 1.
     */
    private int pageCurrent = 1;

    /**
     * When true, the next request sent replaces the list instead of appending to it. Each request
     * reads it when sent, and onEnd clears it.
     */
    private boolean blFilterChange = false;
    /**
     * Counts the requests that replace the list. Answers to requests sent before the latest of
     * them are ignored.
     */
    private int listSeq = 0;
    private TextView tv_title;
    private LoadingDialog loadingDialog;
    private View ll_no_info;

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_common);
        lin_date = findViewById(R.id.lin_date);
        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_rank = (XListView) findViewById(R.id.lv_rank);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_no_info = findViewById(R.id.ll_no_info);
        lv_rank.setPullLoadEnable(true);
        lv_rank.setPullRefreshEnable(false);
        lv_rank.setXListViewListener(this);
        lv_rank.setOnItemClickListener(this);
        // Disabled at start because initData opens on the getPreYearMonth() month, which is the
        // forward limit.
        tv_added_date.setEnabled(false);
        // initData relies on the views found above and sends the first request before addListener
        // sets the click handlers.
        initData();
        addListener();

    }

    private void initData() {
        // blFilterChange is false at this point, so the first request appends to the empty list
        // under listSeq 0.
        curYearMonth = DateUtil.getPreYearMonth();
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        tv_date.setText(curYearMonth);
        tv_title.setText(getString(R.string.tw_rank_fee));
        adapter = new RankFeeAdapter(this);
        lv_rank.setAdapter(adapter);
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        reqDatas();
    }

    /**
     * 设置监听器
     */
    private void addListener() {
        // All three views share onClick, which switches on the view id.
        onMonthChangeListener = this;
        tv_added_date.setOnClickListener(this);
        tv_subtract_date.setOnClickListener(this);
        lin_date.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        ll_top_right.setOnClickListener(this);
        top_tv_right_fleet.setOnClickListener(this);
        // Label text from MyApplication.groupName; onActivityResult sets it again after a fleet
        // switch.
        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    /**
     * 获取数据
     */
    private void reqDatas() {
        // A load-more does not raise listSeq and shares the number of the latest replacing
        // request. A load-more sent before a month change therefore carries an old number, and its
        // answer is ignored.
        if (blFilterChange) {
            listSeq++;
        }
        // Copied into finals because onEnd resets blFilterChange and a later month change raises
        // listSeq before this answer comes back.
        final int seq = listSeq;
        final boolean clear = blFilterChange;
        MyApplication.liteHttp.executeAsync(new TwFeeRankParam(MyApplication.classCode,
                beginTime, endTime, pageSize, pageCurrent)
                .setHttpListener(new HttpListener<TwFeeRankModel>() {
                    @Override
                    public void onStart(AbstractRequest<TwFeeRankModel> request) {
                        super.onStart(request);

                        // One LoadingDialog serves every request. Exceptions from creating or
                        // showing it are printed, and the request goes on.
                        try {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(RankFeeActivity.this,
                                        R.string.data_loading, true);
                            }
                            loadingDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccess(TwFeeRankModel wrapper,
                            Response<TwFeeRankModel> response) {
                        super.onSuccess(wrapper, response);
                        // A stale answer changes neither the rows, the page nor the empty view.
                        if (seq != listSeq) {
                            return;
                        }
                        // Responses with any other status are handled like a failure.
                        if (wrapper != null && wrapper.status == 200) {

                            // Clearing only for a replacing answer lets load-more pages stack. The
                            // empty view then reflects the combined list, not just this page.
                            if (clear) {
                                list.clear();
                            }// 是搜素需要清空列表
                            list.addAll(wrapper.result);
                            adapter.setData(list);
                            if (list.size() == 0) {
                                ll_no_info.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_info.setVisibility(View.GONE);
                            }
                        } else {
                            onReqFailed(clear);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TwFeeRankModel> response) {
                        // Rolls back paging for the month shown. onEnd still clears the
                        // loading state.
                        super.onFailure(e, response);
                        // Unlike a successful answer, a failure produces no toast here.
                        if (seq == listSeq) {
                            onReqFailed(clear);
                        }
                    }

                    @Override
                    public void onEnd(Response<TwFeeRankModel> response) {
                        super.onEnd(response);

                        try {
                            // Logging exceptions are printed so that the flag reset and cleanup
                            // still run.
                            Logger.e("jordan", "TwFeeRankParam Req:" + response.getRequest().createFullUri());
                            Logger.e("jordan", "TwFeeRankParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reset at the end of every request, so later requests append until
                        // onMonthChange sets it again.
                        blFilterChange = false;

                        // Stops both list spinners and updates the refresh time, for refresh and
                        // load-more alike.
                        loadFinish();

                        try {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_top_right:
            case R.id.top_tv_right_fleet:

                Intent intent = new Intent(RankFeeActivity.this, FleetSwitchActivity.class);
                intent.putExtra("from", "RankFeeActiviy");
                // The new fleet arrives back in onActivityResult.
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);

                break;

            case R.id.tv_subtract_date:// 前推一个月

                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }

                break;
            case R.id.lin_date:// 选择日期改变月份
                showMonthSelDialog();
                break;
            case R.id.tv_added_date:// 后推一个月
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }

                break;

            default:
                break;
        }

    }

    /**
     * Builds a new dialog each time, stored in mDialog so the confirm handler can read its picker.
     * The dialog starts at curYear, curMonth, day 1. Its date-set callback is empty, so the month
     * changes only through the confirm button.
     */
    private void showMonthSelDialog() {

        mDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        }, curYear, curMonth, 1);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker pic = mDialog.getDatePicker();
                        int newYear = pic.getYear();
                        int newMonth = pic.getMonth();
                        pic.getDayOfMonth();
                        // Same year-month form as curYearMonth. The picker's month is zero-based,
                        // so index 10 becomes 11 before fillNumber, and the check below is a text
                        // comparison.
                        String yearDate = newYear + "-" + DateUtil.fillNumber(newMonth + 1);
                        // Up to the month from getPreYearMonth(), the latest one the arrows reach.
                        // Later months are rejected with the toast.
                        if (yearDate.compareTo(DateUtil.getPreYearMonth()) <= 0) {

                            tv_date.setText(yearDate);
                            curYearMonth = yearDate;
                            if (onMonthChangeListener != null) {
                                // Offset 0 keeps the chosen month. onMonthChange then repeats the
                                // curYearMonth and tv_date updates and reloads.
                                onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(
                                        curYearMonth, 0));
                            }

                        } else {// 只能选择上月之前的月份
                            ToastUtil.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                        }

                    }
                });
        Global.hideDay(mDialog.getDatePicker());
        mDialog.show();
    }

    @Override
    public void onMonthChange(String month) {
        // Text comparison with the latest allowed month. Reaching it disables the forward arrow
        // with the plain image; earlier months enable it with the "on" image.
        if (month.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        curYearMonth = month;
        tv_date.setText(curYearMonth);

        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        // The next request replaces the list, starting from page 1. curYear and curMonth are
        // updated below so the picker reopens on this month.
        blFilterChange = true;
        pageCurrent = 1;

        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        reqDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fleet label is updated and the month shown is reloaded for the new fleet.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            top_tv_right_fleet.setText(MyApplication.groupName);
            // Passing the current month again reloads it through onMonthChange, which clears rows
            // of the previous fleet. Any requestCode is accepted as long as resultCode matches.
            onMonthChange(curYearMonth);

        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onRefresh() {
        // Resets paging and marks replacing without sending anything. onLoadMore sets the flag
        // back to false before its request.
        blFilterChange = true;
        pageCurrent = 1;
        pageSize = 10;

    }

    /**
     * Runs from onEnd after every request, including failed and stale ones.
     */
    private void loadFinish() {
        lv_rank.stopRefresh();
        lv_rank.stopLoadMore();
        lv_rank.setRefreshTime(DateUtil.getDateTime());
    }

    private void onReqFailed(boolean clear) {
        // Steps back so the same page is requested again.
        pageCurrent--;
        // A failed replacing request empties the list, so the previous month's rows vanish.
        // Example: a month change fails at page 1, pageCurrent becomes 0, and the next pull-up
        // raises it to 1 again.
        if (clear) {
            list.clear();
            adapter.setData(list);
            ll_no_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: page 3 is requested after pages 1 and 2. If it fails, the page returns to 2, so
        // the next pull asks for 3 again.
        pageCurrent++;
        blFilterChange = false;
        reqDatas();
    }

    /**
     * Row taps are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
