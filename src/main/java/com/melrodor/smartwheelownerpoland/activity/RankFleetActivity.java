/*
 * Shows a paged fleet ranking for one year-month, optionally filtered by the group name typed into
 * the search box. The month arrows, the month picker dialog, the search button and pull-to-refresh
 * each reset to page 1, set blFilterChange and call reqDatas. Pull-up asks for the next page with
 * the flag unset. reqDatas sends an asynchronous request whose callbacks either replace or extend
 * list, and listSeq lets them drop answers from requests that a later replacing request has
 * superseded. Tapping a row opens RankFleetDetailActivity with that row's codes and the current
 * period.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.RankFleetAdapter;
import com.melrodor.smartwheelownerpoland.bean.RankFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.interf.OnMonthChangeListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwRankFleetModel;
import com.melrodor.smartwheelownerpoland.model.param.TwRankFleetParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class RankFleetActivity extends BaseActivity implements OnMonthChangeListener, XListView.IXListViewListener,AdapterView.OnItemClickListener {
    private XListView lv_rank;
    private RankFleetAdapter adapter;
    /**
     * Rows shown by the adapter. The reqDatas callbacks clear or extend this list and pass the
     * same list to adapter.setData each time.
     */
    private ArrayList<RankFleetBean> list = new ArrayList<RankFleetBean>();
    private TextView tv_date;
    private ImageView tv_added_date, tv_subtract_date;
    private LoadingDialog loadingDialog;
    private View lin_date, ll_no_info;
    /**
     * curYear and curMonth only seed the DatePickerDialog, so curMonth is zero-based: a
     * curYearMonth ending in -07 gives 6.
     */
    private int curYear;
    private int curMonth;
    private DatePickerDialog mDialog;
    /**
     * Selected period as year-month text that is split on '-'. The period bounds, the picker seed
     * and the next-month arrow state are all derived from it.
     */
    private String curYearMonth;
    /**
     * Set to this activity in addListener. The click handlers check it for null, so month changes
     * do nothing before addListener has run.
     */
    private OnMonthChangeListener onMonthChangeListener;
    /**
     * Period bounds sent with each request. They are recomputed whenever curYearMonth changes and
     * reused for the detail screen.
     */
    private String beginTime = "";
    private String endTime = "";
    private int pageSize = 10;
    /**
     * One-based page of the next request. onLoadMore raises it before sending and onReqFailed
     * lowers it after a failure.
     */
    private int pageCurrent = 1;
    /**
     * When set, the next reqDatas call starts a new list: it advances listSeq, and its answer
     * clears list before adding rows.
     */
    private boolean blFilterChange = false;
    /**
     * Counts the requests that replace the list. Answers to requests sent before the latest of
     * them are ignored.
     */
    private int listSeq = 0;
    private EditText et_search;
    private Button btn_search;
    /**
     * 设置标题
     */
    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tw_fleet_ranking);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_rank_fleet);
        lin_date = findViewById(R.id.lin_date);
        tv_added_date = (ImageView) findViewById(R.id.tv_added_date);
        tv_subtract_date = (ImageView) findViewById(R.id.tv_subtract_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_rank = (XListView) findViewById(R.id.lv_rank);
        ll_no_info = findViewById(R.id.ll_no_info);

        et_search = (EditText) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);

        // Starts disabled because initData opens on getPreYearMonth, the latest month that
        // onMonthChange lets the arrow reach.
        tv_added_date.setEnabled(false);
        initData();
        addListener();
        // The first load sends an empty group name for page 1. blFilterChange is still false here,
        // so listSeq stays 0 and the rows are appended to the empty list.
        reqDatas("");
    }

    private void initData() {
        curYearMonth = DateUtil.getPreYearMonth();
        tv_date.setText(curYearMonth);
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        // DatePickerDialog counts months from zero, so one is subtracted from the month part.
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        // Both bounds come from getDiffYearMonth with offsets -1 and 0, each with day 01 appended.
        // onMonthChange and onItemClick build them the same way.
        beginTime = DateUtil.getDiffYearMonth(curYearMonth, -1) + "-01";
        endTime = DateUtil.getDiffYearMonth(curYearMonth, 0)  + "-01";
        adapter = new RankFleetAdapter(this);
        lv_rank.setAdapter(adapter);
    }

    private void addListener() {
        onMonthChangeListener = this;
        tv_added_date.setOnClickListener(this);
        tv_subtract_date.setOnClickListener(this);
        lin_date.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        // 设置可上拉加载更多
        lv_rank.setPullLoadEnable(true);
        // 设置可下拉刷新
        lv_rank.setPullRefreshEnable(true);
        lv_rank.setXListViewListener(this);
        lv_rank.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first, then the switch handles the views registered in
        // addListener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_subtract_date:// 上一月
                if (onMonthChangeListener != null) {
                    // Goes through onMonthChangeListener, which is this activity, so onMonthChange
                    // handles the period, the arrow state and the reload for both arrows.
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, -1));
                }
                break;
            case R.id.tv_added_date:// 下一月
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 1));
                }
                break;
            case R.id.lin_date:
                showMonthSelDialog();
                break;

            case R.id.btn_search://点击查询按钮
                // The search replaces the rows from page 1 with results filtered by the typed
                // group name.
                blFilterChange = true;
                pageCurrent   = 1;
                reqDatas(et_search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 月份修改之后改变数据
     */
    @Override
    public void onMonthChange(String curYearMonth) {
        // 如果已是上个月，就不允许再增加一个月了
        if (curYearMonth.compareTo(DateUtil.getPreYearMonth()) >= 0) {
            tv_added_date.setEnabled(false);
            tv_added_date.setImageResource(R.drawable.date_arrow_right);
        } else {
            tv_added_date.setEnabled(true);
            tv_added_date.setImageResource(R.drawable.date_arrow_right_on);
        }
        // Reassigns the field from the parameter. curYear, curMonth, the bounds and the request
        // below all use the new value.
        this.curYearMonth = curYearMonth;
        tv_date.setText(this.curYearMonth);
        curYear = Integer.parseInt(curYearMonth.split("-")[0]);
        curMonth = Integer.parseInt(curYearMonth.split("-")[1]) - 1;
        beginTime = DateUtil.getDiffYearMonth(this.curYearMonth, -1) + "-01";
        endTime = DateUtil.getDiffYearMonth(this.curYearMonth, 0)  + "-01";
        // Marks the request as replacing, so the old month's rows are cleared when the answer
        // arrives. The current search text is kept as the filter.
        blFilterChange = true;
        pageCurrent = 1;
        reqDatas(et_search.getText().toString());
    }

    @Override
    public void refreshData() {
        
    }
    
    
    /**
     * 选择年月对话框
     */
    private void showMonthSelDialog() {
        // The date-set callback does nothing. The chosen month is read from the picker in the
        // positive button handler below.
        DatePickerDialog.OnDateSetListener CallBack = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        };
        // Opens on the current year and the zero-based month, with day 1.
        mDialog = new DatePickerDialog(this, CallBack, curYear, curMonth, 1);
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
                        int month = datePicker.getMonth() + 1;
                        String selectDate = year + "-" + DateUtil.fillNumber(month);
                        // Only months up to the one from getPreYearMonth are accepted. A later
                        // choice shows a toast and leaves the period unchanged.
                        if (selectDate.compareTo(DateUtil.getPreYearMonth()) > 0) {
                            ToastUtil.showShortToastCenter(getString(R.string.tip_choosse_before_this_month));
                        } else {
                            tv_date.setText(selectDate);
                            curYearMonth = selectDate;
                            if (onMonthChangeListener != null) {
                                // onMonthChange derives every period field again, resets to page 1
                                // and reloads with the current search text.
                                onMonthChangeListener.onMonthChange(DateUtil.getDiffYearMonth(curYearMonth, 0));
                            }
                        }
                    }
                });
        Global.hideDay(mDialog.getDatePicker());
        mDialog.show();
    }

    /**
     * 请求数据
     */
    private void reqDatas(String groupName) {
        // classCode, the bounds, pageSize and pageCurrent are read now, so later changes to these
        // fields do not affect this request.
        TwRankFleetParam param = new TwRankFleetParam(
                MyApplication.classCode, beginTime, endTime, pageSize, pageCurrent);
        param.groupName = groupName;
        // Only replacing requests advance listSeq. A load-more request shares the number of the
        // latest replacing one.
        if (blFilterChange) {
            listSeq++;
        }
        // seq and clear are captured when the request is sent. Example: a load-more is sent while
        // listSeq is 2, then a search raises it to 3. When the load-more answer arrives, seq 2
        // differs from 3 and the answer is dropped.
        final int seq = listSeq;
        final boolean clear = blFilterChange;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TwRankFleetModel>() {
            @Override
            public void onStart(AbstractRequest<TwRankFleetModel> request) {
                super.onStart(request);
                try {
                    // The dialog is created once and reused for later requests. Exceptions from
                    // showing it are only printed.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(RankFleetActivity.this, R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(TwRankFleetModel entity, Response<TwRankFleetModel> res) {
                super.onSuccess(entity, res);
                if (seq != listSeq) {
                    return;
                }
                // Any status other than 200 is handled like a failure.
                if (entity != null && entity.status == 200) {
                    // The flag as read at send time decides whether the rows are replaced or the
                    // page is appended.
                    if (clear) {
                        list.clear();
                        blFilterChange = false;
                    }
                    list.addAll(entity.result);
                    adapter.setData(list);
                    // ll_no_info appears only when the whole list is empty. An empty page added to
                    // existing rows keeps it hidden.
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
            public void onFailure(HttpException e, Response<TwRankFleetModel> res) {
                super.onFailure(e, res);
                // A stale failure leaves the page counter and the list alone, but the toast below
                // is shown for every failure.
                if (seq == listSeq) {
                    onReqFailed(clear);
                }
                ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
            }

            @Override
            public void onEnd(Response<TwRankFleetModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("jordan", "RankFleetParam Req:" + response.getRequest().createFullUri());
                    Logger.e("jordan", "RankFleetParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onEnd runs after both success and failure, so the flag is always cleared.
                blFilterChange = false;
                // Ends both the refresh and the load-more indicators, whatever the outcome was.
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

    /**
     * 下拉刷新，重新加载第一页
     */
    @Override
    public void onRefresh() {
        // Besides restarting at page 1, this restores pageSize to 10 and keeps the typed search
        // text as the filter.
        blFilterChange = true;
        pageCurrent = 1;
        pageSize    = 10;
        reqDatas(et_search.getText().toString());
    }

    private void loadFinish() {
        lv_rank.stopRefresh();
        lv_rank.stopLoadMore();
        lv_rank.setRefreshTime(DateUtil.getDateTime());
    }

    /**
     * Example: a failed load-more of page 3 leaves pageCurrent at 2, so the next onLoadMore asks
     * for page 3 again. A failed replacing request of page 1 leaves 0, so the next load-more asks
     * for page 1.
     */
    private void onReqFailed(boolean clear) {
        // Steps back so the same page is requested again.
        pageCurrent--;
        // A failed replacing request also empties the list and shows ll_no_info, so rows from the
        // previous period or filter do not stay on screen.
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
        reqDatas(et_search.getText().toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position is reduced by one before it indexes the adapter, so a row's position
        // runs one ahead of its index in list.
        RankFleetBean rankFleetBean = adapter.getItem(position - 1);
        Intent intent = new Intent(RankFleetActivity.this, RankFleetDetailActivity.class);
        intent.putExtra("rank_classcode", rankFleetBean.getClassCode());
        intent.putExtra("groupId", rankFleetBean.getGroupId());
        // The detail screen receives the same period bounds that the list request used, plus
        // curYearMonth.
        intent.putExtra("stime", DateUtil.getDiffYearMonth(curYearMonth, -1) + "-01");
        intent.putExtra("etime", DateUtil.getDiffYearMonth(curYearMonth, 0)  + "-01");
        intent.putExtra("yearMonth", curYearMonth);
        startActivity(intent);
    }

}
