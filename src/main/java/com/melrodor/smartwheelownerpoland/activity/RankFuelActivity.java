/*
 * Shows a paged fuel ranking for one year-month of the fleet selected in MyApplication. The month
 * arrows, the month picker and a return from FleetSwitchActivity all go through onMonthChange,
 * which resets to page 1, sets blFilterChange and calls reqDatas. Pull-up asks for the next page
 * with the flag unset. reqDatas sends an asynchronous request, and its callbacks replace or extend
 * list while using listSeq to drop answers from requests that a later replacing request has
 * superseded. initData sends the first request from inside initView, after the adapter is set.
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
import com.melrodor.smartwheelownerpoland.adapter.RankFuelAdapter;
import com.melrodor.smartwheelownerpoland.bean.FuelRankBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwFuelRankModel;
import com.melrodor.smartwheelownerpoland.model.param.TwFuelRankParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankFuelActivity extends BaseActivity implements OnMonthChangeListener, XListView.IXListViewListener, AdapterView.OnItemClickListener{
    private XListView lv_rank;
    private RankFuelAdapter adapter;
    /**
     * Rows shown by the adapter. The callbacks clear or extend this list and pass the same list to
     * adapter.setData.
     */
    private ArrayList<FuelRankBean> list = new ArrayList<FuelRankBean>();
    private TextView tv_date;
    /**
     * The layout is the shared activity_rank_common, so initData sets the heading text in code.
     */
    private TextView tv_title;
    private ImageView tv_added_date, tv_subtract_date;
    private LoadingDialog loadingDialog;
    private View lin_date, ll_no_info;
    /**
     * curYear and curMonth only seed the DatePickerDialog, so curMonth is zero-based.
     */
    private int curYear;
    private int curMonth;
    private DatePickerDialog mDialog;
    private String curYearMonth;
    /**
     * Set to this activity in addListener. Month handlers check it for null, so arrow clicks and
     * the picker do nothing before addListener has run.
     */
    private OnMonthChangeListener onMonthChangeListener;
    private String beginTime = "";
    private String endTime = "";
    private int pageSize = 10;
    /**
     * One-based page of the next request. onLoadMore raises it and onReqFailed lowers it after a
     * failure.
     */
    private int pageCurrent = 1;
    /**
     * When set, the next reqDatas call advances listSeq, and its answer clears list instead of
     * appending to it.
     */
    private boolean blFilterChange = false;
    /**
     * Counts the requests that replace the list. Answers to requests sent before the latest of
     * them are ignored.
     */
    private int listSeq = 0;
    
    @Override
    public void changeTopBarValue() {
        // Both the fleet label and its container open FleetSwitchActivity through onClick.
        ll_top_right.setOnClickListener(this);
        top_tv_right_fleet.setOnClickListener(this);
        // Shows MyApplication.groupName. onActivityResult sets it again after a fleet switch.
        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_common);
        
        lin_date = findViewById(R.id.lin_date);
        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_rank = (XListView) findViewById(R.id.lv_rank);
        tv_title = (TextView)findViewById(R.id.tv_title);
        ll_no_info = findViewById(R.id.ll_no_info);
        
        // 设置可上拉加载更多
        lv_rank.setPullLoadEnable(true);
        // 设置不可下拉刷新
        lv_rank.setPullRefreshEnable(false);
        lv_rank.setXListViewListener(this);
        lv_rank.setOnItemClickListener(this);
        // Starts disabled because initData opens on getPreYearMonth, the latest month that
        // onMonthChange lets the arrow reach.
        tv_added_date.setEnabled(false);
        // initData sets the adapter before it sends the first request. addListener runs
        // afterwards, so the month listener stays null until initView ends.
        initData();
        addListener();
    }
    
    private void initData() {
        curYearMonth = DateUtil.getPreYearMonth();
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        tv_date.setText(curYearMonth);
        tv_title.setText(getString(R.string.tw_fuel_rank));
        adapter = new RankFuelAdapter(this);
        lv_rank.setAdapter(adapter);
        // Bounds come from getDiffYearMonthDayFir with offsets 0 and 1. onMonthChange recomputes
        // them the same way.
        beginTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(curYearMonth, 1);
        // blFilterChange is false on this first call, so listSeq stays 0 and the rows are appended
        // to the empty list.
        reqDatas();
    }
    
    private void addListener() {
        onMonthChangeListener = this;
        tv_added_date.setOnClickListener(this);
        tv_subtract_date.setOnClickListener(this);
        lin_date.setOnClickListener(this);
    }
    
    /**
     * 请求数据
     */
    private void reqDatas() {
        // classCode, the bounds and the paging values are read now. Unlike the fleet screen, this
        // request sets no group name.
        TwFuelRankParam param = new TwFuelRankParam(
                MyApplication.classCode, beginTime, endTime, pageSize, pageCurrent);
        // Only replacing requests advance listSeq. A load-more request shares the number of the
        // latest replacing one.
        if (blFilterChange) {
            listSeq++;
        }
        // Captured at send time. Example: a load-more is sent while listSeq is 4, then a month
        // change raises it to 5. When the load-more answer arrives, 4 differs from 5 and it is
        // ignored.
        final int seq = listSeq;
        final boolean clear = blFilterChange;

        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TwFuelRankModel>() {
            @Override
            public void onStart(AbstractRequest<TwFuelRankModel> request) {
                super.onStart(request);
                try {
                    // The dialog is created once and reused. Exceptions from showing it are only
                    // printed.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(RankFuelActivity.this, R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(TwFuelRankModel entity, Response<TwFuelRankModel> res) {
                super.onSuccess(entity, res);
                if (seq != listSeq) {
                    return;
                }
                // Responses with any other status are handled like a failure.
                if (entity != null && entity.status == 200) {
                    // A set flag, as read when the request was sent, replaces the rows and an
                    // unset flag appends the page.
                    if (clear) {
                        list.clear();
                    }
                    list.addAll(entity.result);
                    adapter.setData(list);
                    // ll_no_info reflects the whole list, not just this page.
                    if(list.size() == 0){
                        ll_no_info.setVisibility(View.VISIBLE);
                    }else {
                        ll_no_info.setVisibility(View.GONE);
                    }
                } else {
                    onReqFailed(clear);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TwFuelRankModel> res) {
                super.onFailure(e, res);
                // A stale failure changes nothing. Unlike the fleet screen, no toast is shown for
                // failures here.
                if (seq == listSeq) {
                    onReqFailed(clear);
                }
            }

            @Override
            public void onEnd(Response<TwFuelRankModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("jordan", "TwFeeRankParam Req:" + response.getRequest().createFullUri());
                    Logger.e("jordan", "TwFeeRankParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after every request, whether it succeeded, failed or was stale.
                blFilterChange = false;
                // Stops both the refresh and the load-more indicators.
                loadFinish();
                try {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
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
            case R.id.top_tv_right_fleet://右侧车队选择
            case R.id.ll_top_right:
                // Both the fleet label and the right top area start the switch screen for a
                // result. The from extra carries this activity's name.
                Intent intent = new Intent(RankFuelActivity.this, FleetSwitchActivity.class);
                intent.putExtra("from", "RankFuelActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
                
            case R.id.tv_subtract_date:// 上一月
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }
                break;
            case R.id.lin_date:
                showMonthSelDialog();
                break;
            case R.id.tv_added_date:// 下一月
                if (onMonthChangeListener != null) {
                    // Asks onMonthChange for the month after curYearMonth. The arrow is disabled
                    // once that month reaches getPreYearMonth.
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, +1));
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            // On result code 777 the fleet label is refreshed from MyApplication.groupName and the
            // shown month is reloaded.
            top_tv_right_fleet.setText(MyApplication.groupName);
            // Reloads through the normal month path: page 1, a new listSeq, and the rows replaced
            // for the newly selected fleet.
            onMonthChange(curYearMonth);
        } 
    }
    
    /**
     * 选择年月对话框
     */
    private void showMonthSelDialog() {
        DatePickerDialog.OnDateSetListener CallBack = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        };
        // Opens on the current year and the zero-based month, with day 1. The empty callback above
        // is never used for the result.
        mDialog = new DatePickerDialog(RankFuelActivity.this, CallBack, curYear, curMonth, 1);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = mDialog.getDatePicker();
                        int year = datePicker.getYear();
                        // getMonth is zero-based, so one is added before the month is padded into
                        // the year-month string.
                        int month = datePicker.getMonth()+1;
                        int day = datePicker.getDayOfMonth();
                        String selectDate = year + "-" + DateUtil.fillNumber(month);
                        // Only months up to the one from getPreYearMonth are accepted. A later
                        // choice shows a toast and changes nothing. The string
                        // comparison holds because both sides are zero-padded year-months.
                        if (selectDate.compareTo(DateUtil.getPreYearMonth()) > 0) {
                            ToastUtil.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                        } else {
                            tv_date.setText(selectDate);
                            curYearMonth = selectDate;
                            if (onMonthChangeListener != null) {
                                // onMonthChange derives every period field again, resets to page 1
                                // and reloads.
                                onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 0));
                            }
                        }
                    }
                });
        Global.hideDay(mDialog.getDatePicker());
        mDialog.show();
    }
    
    /**
     * 月份修改之后改变数据
     */
    @Override
    public void onMonthChange(String curYearMonth) {
        // 如果已是上个月，就不允许再增加一个月了
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            // A year-month equal to getPreYearMonth compares as 0, so the next-month arrow is
            // disabled and shows the plain drawable.
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        // Reassigns the field from the parameter, so the bounds, the picker seed and the request
        // use the new month.
        this.curYearMonth = curYearMonth;
        tv_date.setText(this.curYearMonth);
        beginTime = DateUtil.getDiffYearMonthDayFir(this.curYearMonth, 0);
        endTime = DateUtil.getDiffYearMonthDayFir(this.curYearMonth, 1);
        // Marks the request as replacing, so the previous month's rows are cleared when the answer
        // arrives.
        blFilterChange = true;
        pageCurrent = 1;
        curYear = Integer.parseInt(this.curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(this.curYearMonth.split("-")[1]) - 1;
        reqDatas();
    }

    @Override
    public void refreshData() {
        
    }

    /**
     * 下拉刷新时重置分页
     */
    @Override
    public void onRefresh() {
        // Resets the paging fields without sending a request. Pull-to-refresh is turned off in
        // initView.
        blFilterChange = true;
        pageCurrent = 1;
        pageSize    = 10;
    }

    private void loadFinish() {
        lv_rank.stopRefresh();
        lv_rank.stopLoadMore();
        lv_rank.setRefreshTime(DateUtil.getDateTime());
    }

    /**
     * Example: a failed load-more of page 2 leaves pageCurrent at 1, so the next onLoadMore asks
     * for page 2 again. A failed replacing request of page 1 leaves 0, so the next load-more asks
     * for page 1.
     */
    private void onReqFailed(boolean clear) {
        // Steps back so the same page is requested again.
        pageCurrent--;
        // A failed replacing request also empties the list and shows ll_no_info, so the previous
        // month's rows do not remain.
        if (clear) {
            list.clear();
            adapter.setData(list);
            ll_no_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before sending, and onReqFailed lowers it again if this request
        // fails.
        pageCurrent ++;
        blFilterChange = false;
        reqDatas();
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        
    }
    

}
