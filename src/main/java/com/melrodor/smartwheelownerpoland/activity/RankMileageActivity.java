/*
 * Shows a paged monthly mileage ranking for the selected fleet. The month starts at
 * DateUtil.getPreYearMonth. The arrows, the month picker and a returning fleet switch all go
 * through onMonthChange, which recomputes the time range, returns to page 1, sets blFilterChange
 * and calls reqDatas. Pull-to-refresh also restarts at page 1, while load-more advances
 * pageCurrent and appends rows. Each request captures listSeq and blFilterChange when it is sent,
 * so a replacing request clears the list and answers to older requests are dropped. onEnd then
 * resets the flag, stops the list's refresh indicators and dismisses the loading dialog.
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
import com.melrodor.smartwheelownerpoland.adapter.RankMileageAdapter;
import com.melrodor.smartwheelownerpoland.bean.MileageRankBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwMileageRankModel;
import com.melrodor.smartwheelownerpoland.model.param.TwMileageRankParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankMileageActivity extends BaseActivity implements OnMonthChangeListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private View lin_date;
    private XListView lv_rank;
    private TextView tv_date, tv_title;
    private ImageView tv_added_date, tv_subtract_date;
    private DatePickerDialog mDialog;
    private String curYearMonth;
    /**
     * curMonth is zero-based (month part minus one) to match DatePickerDialog. A month part "04"
     * gives curMonth 3.
     */
    private int curYear, curMonth;
    private OnMonthChangeListener onMonthChangeListener;
    private RankMileageAdapter adapter;
    private ArrayList<MileageRankBean> list = new ArrayList<MileageRankBean>();
    private LoadingDialog loadingDialog;
    private View ll_no_info;
    /**
     * Derived from curYearMonth with offsets 0 and 1 through DateUtil.getDiffYearMonthDayFir, and
     * recomputed whenever the month changes.
     */
    private String beginTime = "", endTime = "";
    /**
     * pageCurrent is 1-based. onLoadMore raises it before requesting, and onReqFailed lowers it
     * again so a later load-more asks for the same page.
     */
    private int pageSize = 10, pageCurrent = 1;     // 每页显示条目数和当前第几页
    /**
     * Read by reqDatas when a request is sent and reset to false in onEnd, so the next load-more
     * appends instead of replacing.
     */
    private boolean blFilterChange = false;     // 筛选项目变更，true会清空list
    /**
     * Counts the requests that replace the list. Answers to requests sent before the latest of
     * them are ignored.
     */
    private int listSeq = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_common);
        this.lin_date = findViewById(R.id.lin_date);
        this.tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        this.tv_date = (TextView) findViewById(R.id.tv_date);
        this.lv_rank = (XListView) findViewById(R.id.lv_rank);
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.ll_no_info = findViewById(R.id.ll_no_info);

        this.lv_rank.setPullLoadEnable(true);
        this.lv_rank.setPullRefreshEnable(true);
        this.lv_rank.setXListViewListener(this);
        lv_rank.setOnItemClickListener(this);
        // The forward arrow starts disabled because the first month shown is already
        // getPreYearMonth, the newest month allowed.
        this.tv_added_date.setEnabled(false);
        initData();
        addListener();
    }

    private void initData() {
        this.curYearMonth = DateUtil.getPreYearMonth();
        // curYearMonth is split on "-" as year-month. Its year part fills curYear, and its month
        // part minus one fills curMonth, which seeds the picker dialog.
        this.curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        this.curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        this.tv_date.setText(curYearMonth);
        this.tv_title.setText(getString(R.string.tw_rank_mileage));
        adapter = new RankMileageAdapter(this);
        lv_rank.setAdapter(adapter);
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        // First load: blFilterChange is still false and listSeq is 0, so the result is appended to
        // the empty list.
        reqDatas();
    }

    private void addListener() {
        this.onMonthChangeListener = this;
        this.tv_added_date.setOnClickListener(this);
        this.tv_subtract_date.setOnClickListener(this);
        this.lin_date.setOnClickListener(this);
    }

    private void reqDatas(){
        // Only replacing requests raise the sequence; load-more requests reuse it. Example: a
        // load-more is sent with seq 0, then a refresh raises listSeq to 1. When the load-more
        // answer arrives, it is ignored.
        if (blFilterChange) {
            listSeq++;
        }
        final int seq = listSeq;
        // Captured at send time because another request's onEnd may reset blFilterChange before
        // this answer arrives.
        final boolean clear = blFilterChange;
        MyApplication.liteHttp.executeAsync(new TwMileageRankParam(MyApplication.classCode, beginTime, endTime,
                pageSize, pageCurrent).setHttpListener(new HttpListener<TwMileageRankModel>() {
            @Override
            public void onStart(AbstractRequest<TwMileageRankModel> request) {
                super.onStart(request);
                // Failures while creating or showing the dialog are only printed, so they do not
                // stop the request.
                try {
                    // The dialog is created once and reused by later requests.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(RankMileageActivity.this, R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(TwMileageRankModel data, Response<TwMileageRankModel> response) {
                super.onSuccess(data, response);
                // A stale answer returns before touching the list, but its onEnd still runs.
                if (seq != listSeq) {
                    return;
                }
                // Any other status or a null body is handled like a failure.
                if (data != null && data.status == 200) {
                    if (clear) {
                        list.clear();
                    }
                    list.addAll(data.result);
                    adapter.setData(list);
                    // The no-info view is shown only when the whole list is empty on page 1. An
                    // empty later page leaves the current rows and view as they are.
                    if (list.size() == 0) {
                        if (pageCurrent == 1) {
                            ll_no_info.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_no_info.setVisibility(View.GONE);
                    }
                } else {
                    onReqFailed(clear);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TwMileageRankModel> response) {
                super.onFailure(e, response);
                // Failures of stale requests are ignored so they do not move pageCurrent or clear
                // a newer list.
                if (seq == listSeq) {
                    onReqFailed(clear);
                }
            }

            @Override
            public void onEnd(Response<TwMileageRankModel> response) {
                super.onEnd(response);
                try {
                    // Logging errors are caught so the cleanup below still runs.
                    Logger.e("marek", "TwMileageRankParam Req:" + response.getRequest().createFullUri());
                    Logger.e("marek", "TwMileageRankParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                blFilterChange = false;
                // Ends both the pull-refresh and load-more indicators, whichever started this
                // request.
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
    public void changeTopBarValue() {
        ll_top_right.setOnClickListener(this);
        top_tv_right_fleet.setOnClickListener(this);
        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_top_right:
            case R.id.top_tv_right_fleet:
                // The result of this screen comes back in onActivityResult under
                // REQUEST_CODE_FLEET_SWITCH.
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "RankMileageActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            case R.id.tv_subtract_date:
                if (onMonthChangeListener != null) {
                    // Moves one month back; no lower bound is checked here.
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }
                break;
            case R.id.lin_date:
                showMonthSelDialog();
                break;
            case R.id.tv_added_date:
                if (onMonthChangeListener != null) {
                    // Moves one month forward. onMonthChange disables this arrow once
                    // getPreYearMonth is reached, so it cannot step past that month.
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMonthChange(String curYearMonth) {
        // Plain string comparison. It orders months correctly only while both strings share the
        // same zero-padded year-month form.
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }

        this.curYearMonth = curYearMonth;
        this.curYear = Integer.parseInt(this.curYearMonth.split("-")[0]);
        this.curMonth = Integer.parseInt(this.curYearMonth.split("-")[1]) - 1;
        this.tv_date.setText(this.curYearMonth);
        beginTime = DateUtil.getDiffYearMonthDayFir(this.curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(this.curYearMonth, 1);
        // A month change replaces the list from page 1 instead of appending.
        blFilterChange = true;
        pageCurrent = 1;
        this.curYear = Integer.parseInt(this.curYearMonth.split("-")[0]);
        this.curMonth = Integer.parseInt(this.curYearMonth.split("-")[1]) - 1;
        reqDatas();
    }

    private void showMonthSelDialog() {
        // The date-set listener is empty. The picked month is read in the positive button handler,
        // which overrides the dialog's own confirm action.
        this.mDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                    }
                }, this.curYear, this.curMonth, 1);
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE.
        this.mDialog.setButton(-2, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        this.mDialog.setButton(-1, getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = mDialog.getDatePicker();
                int _year = dp.getYear();
                int _month = dp.getMonth();
                int _day = dp.getDayOfMonth();
                // DatePicker months are zero-based, so one is added before padding. A picker month
                // of 3 becomes "04".
                String dateStr = _year + "-"
                        + DateUtil.fillNumber(_month + 1);
                // Months after getPreYearMonth are rejected here, matching the limit of the arrows.
                if (dateStr.compareTo(DateUtil.getPreYearMonth()) > 0) {
                    ToastUtil
                            .showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                } else {
                    tv_date.setText(dateStr);
                    curYearMonth = dateStr;
                    if (onMonthChangeListener != null) {
                        // Offset 0 passes the picked month through getDiffYearMonth unchanged, so
                        // it takes the same path as the arrows.
                        onMonthChangeListener.onMonthChange(DateUtil
                                .getDiffYearMonth(curYearMonth, 0));
                    }
                }
            }
        });
        Global.hideDay(this.mDialog.getDatePicker());
        this.mDialog.show();
    }

    @Override
    public void onRefresh() {
        // Refresh resets paging to page 1 with 10 rows and replaces the list.
        blFilterChange = true;
        pageCurrent = 1;
        pageSize = 10;
        reqDatas();
    }

    /**
     * 加载完成处理
     */
    private void loadFinish() {
        lv_rank.stopRefresh();
        lv_rank.stopLoadMore();
        lv_rank.setRefreshTime(DateUtil.getDateTime());
    }

    private void onReqFailed(boolean clear) {
        // Steps back so the same page is requested again.
        pageCurrent--;
        // A failed replacing request empties the list and shows the no-info view. A failed
        // load-more keeps the rows already shown.
        if (clear) {
            list.clear();
            adapter.setData(list);
            ll_no_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before sending; on failure, onReqFailed steps it back.
        pageCurrent++;
        blFilterChange = false;
        reqDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 777 means the fleet was switched, so the displayed group name is refreshed
        // and the month shown is reloaded for the new fleet.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            top_tv_right_fleet.setText(MyApplication.groupName);
            onMonthChange(curYearMonth);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
