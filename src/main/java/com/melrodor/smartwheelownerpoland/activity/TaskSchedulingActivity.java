/*
 * Shows a group's task-scheduling dashboard: today's task, vehicle and cargo-load totals, a
 * ten-day column chart of load weight, and buttons that open yearly and monthly statistics
 * screens. initView finds the views, fills the list with ten zero-weight days ending today via
 * initDate, shows a loading dialog and then calls request for an asynchronous fetch. On a 200
 * response, server details overwrite the weights of matching local dates, the summary texts are
 * filled and generateData rebuilds the chart from that shared list. Both callbacks dismiss the
 * dialog at their end. initDate must run before request so the merge has dates to match.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TaskSchedule;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleDetail;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMode;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleToday;
import com.melrodor.smartwheelownerpoland.model.param.TaskScheduleParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 任务调度
 */
public class TaskSchedulingActivity extends BaseActivity {
    /**
     * Fixed chart switches read only by generateData: columns carry no value labels, and the axis
     * branch with names is always taken.
     */
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private ColumnChartView chart;
    private ColumnChartData data;
    private TextView tv_motorcade;
    private TextView tv_ge;
    private TextView tv_vehicle_total_count;
    private TextView tv_today_task_count;
    private TextView tv_cargo_load;
    private ImageView iv_logo;
    private Button btn_motorcade_year_statistics;
    private Button btn_motorcade_month_statistics;
    private Button btn_vehicle_year_statistics;
    private Button btn_vehicle_month_statistics;
    public int maxY;
    private LoadingDialog loadingDialog;
    ImageLoader imageLoader;
    /**
     * Ten entries ordered oldest to newest, one per day; built by initDate, weights overwritten in
     * request's success callback, read by generateData.
     */
    private ArrayList<TaskScheduleDetail> taskScheduleDetails = new ArrayList<>();//10日运载详情

    @Override
    public void initView() {
        setContentView(R.layout.activity_task_scheduling);
        imageLoader = ImageLoader.getInstance();
        chart = (ColumnChartView) findViewById(R.id.chart);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_ge = (TextView) findViewById(R.id.tv_ge);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_vehicle_total_count = (TextView) findViewById(R.id.tv_vehicle_total_count);
        tv_today_task_count = (TextView) findViewById(R.id.tv_today_task_count);
        tv_cargo_load = (TextView) findViewById(R.id.tv_cargo_load);

        // The header shows the group name held in MyApplication.
        tv_motorcade.setText(MyApplication.groupName);
        btn_motorcade_year_statistics = (Button) findViewById(R.id.btn_motorcade_year_statistics);
        btn_motorcade_month_statistics = (Button) findViewById(R.id.btn_motorcade_month_statistics);
        btn_vehicle_year_statistics = (Button) findViewById(R.id.btn_vehicle_year_statistics);
        btn_vehicle_month_statistics = (Button) findViewById(R.id.btn_vehicle_month_statistics);
        setListener();
        // For the Polish language the tv_ge label is hidden.
        if ("pl".equals(MyApplication.language)) {
            tv_ge.setVisibility(View.GONE);
        }
        // With no menu or an empty logo path a bundled icon is used; otherwise the logo is loaded
        // from the base URL with "groupapp" removed from it.
        if (MyApplication.commonMenu == null || StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            iv_logo.setBackgroundResource(R.drawable.motorcade_small_icon);
        } else {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_logo);
        }
        // Shown before the request starts and dismissed in the success or failure callback, so it
        // covers the whole network round trip.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // Runs before request so the ten local dates exist when the server response is merged into
        // them.
        initDate();
        request();
    }

    /**
     * Appends to the field rather than replacing it, so calling it twice would give twenty
     * entries. Each day gets weight "0", so days the server does not report still get a
     * zero-height column.
     */
    public void initDate() {
        ArrayList<TaskScheduleDetail> taskScheduleDetails1 = new ArrayList<>();
        String currDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TaskScheduleDetail taskScheduleDetail1 = new TaskScheduleDetail();
        taskScheduleDetail1.weightTotal = "0";
        taskScheduleDetail1.day = currDate;
        taskScheduleDetails1.add(taskScheduleDetail1);
        // Today plus nine earlier days gives ten dates, collected newest first: T, T-1, …, T-9.
        for (int i = 0; i < 9; i++) {
            currDate = DateUtil.getSpecifiedDayBefore(currDate);
            TaskScheduleDetail taskScheduleDetail = new TaskScheduleDetail();
            taskScheduleDetail.weightTotal = "0";
            taskScheduleDetail.day = currDate;
            taskScheduleDetails1.add(taskScheduleDetail);
        }
        // Copies in reverse so the field holds T-9 … T, giving left-to-right chronological
        // columns.
        for (int i = taskScheduleDetails1.size() - 1; i >= 0; i--) {
            taskScheduleDetails.add(taskScheduleDetails1.get(i));
        }
    }

    private void setListener() {
        // Touching a column triggers ValueTouchListener; the four buttons route to this activity's
        // onClick.
        chart.setOnValueTouchListener(new ValueTouchListener());
        btn_motorcade_year_statistics.setOnClickListener(this);
        btn_motorcade_month_statistics.setOnClickListener(this);
        btn_vehicle_year_statistics.setOnClickListener(this);
        btn_vehicle_month_statistics.setOnClickListener(this);
    }

    /**
     * 柱状图的点击实现类
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The toast text is the selected SubcolumnValue's string form.
            Toast.makeText(TaskSchedulingActivity.this, "Selected: " + value, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onValueDeselected() {
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.task_scheduling);
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start and page-end statistics use the same page name, so each resume/pause pair
        // forms one visit.
        StatService.onPageStart(this, (getString(R.string.task_scheduling)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, (getString(R.string.task_scheduling)));
    }

    /**
     * The superclass handler runs first; ids other than the four buttons leave intent null, so
     * nothing is started.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_motorcade_year_statistics:
                intent = new Intent(this, MotorcadeYearTaskScheduleActivity.class);
                break;
            case R.id.btn_motorcade_month_statistics:
                intent = new Intent(this, MotorcadeMonthTaskScheduleActivity.class);
                break;
            case R.id.btn_vehicle_year_statistics:
                intent = new Intent(this, VehicleYearTaskScheduleActivity.class);
                break;
            case R.id.btn_vehicle_month_statistics:
                intent = new Intent(this, VehicleMonthTaskScheduleActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 生成柱状图
     */
    private void generateData() {
        // Builds one column and one X-axis label per entry of taskScheduleDetails, in list order,
        // so column i matches day i.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < taskScheduleDetails.size(); ++i) {

            values = new ArrayList<SubcolumnValue>();
            // The loop runs once, giving each column a single bar.
            for (int j = 0; j < 1; ++j) {//x轴的每一个刻度只有一根柱状图
                // A missing or empty weight is drawn as 0; otherwise the string is parsed as a
                // float for the bar height.
                if (StringUtil.isEmpty(taskScheduleDetails.get(i).weightTotal)) {
                    values.add(new SubcolumnValue(0, Color.parseColor("#238ffe")));
                } else {
                    values.add(new SubcolumnValue(Float.parseFloat(taskScheduleDetails.get(i).weightTotal), Color.parseColor("#238ffe")));
                }
            }
            // The day string is parsed with the same yyyy-MM-dd pattern initDate writes; for a day
            // part of 07 the label becomes "7".
            Date currDate = null;
            String currTime = taskScheduleDetails.get(i).day;
            try {
                currDate = new SimpleDateFormat("yyyy-MM-dd").parse(currTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currDate);
            // The AxisValue index i ties this label to the column added at the same position.
            axisValues.add(new AxisValue(i).setLabel((calendar.get(Calendar.DATE) + "")));
            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        if (hasAxes) {
            Axis axisX = new Axis(axisValues);
            // The Y axis has no explicit values, so the chart library picks its scale; grid lines
            // are drawn across it.
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName(getString(R.string.date2));  //x轴名称
                axisY.setName(getString(R.string.load_unit2));//y轴名称
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // Replaces any earlier chart data, so calling this again after new data redraws the whole
        // chart.
        chart.setColumnChartData(data);
    }



    private void request() {
        // The request is keyed by the class code stored in MyApplication.
        TaskScheduleParam taskScheduleParam=new TaskScheduleParam(MyApplication.classCode);
        HttpListener<TaskScheduleMode> taskScheduleHttpListener=new HttpListener<TaskScheduleMode>() {
            @Override
            public void onSuccess(TaskScheduleMode taskScheduleMode, Response<TaskScheduleMode> response) {

                // This local list hides the field of the same name; the field is reached through
                // TaskSchedulingActivity.this below.
                ArrayList<TaskScheduleDetail> taskScheduleDetails=new ArrayList<>();
                if (taskScheduleMode != null) {
                    if (taskScheduleMode.status == 200) {
                        TaskSchedule taskSchedule = taskScheduleMode.result;
                        if (taskSchedule != null) {
                            TaskScheduleToday taskTodayTotal = taskSchedule.taskTodayTotal;

                            taskScheduleDetails = taskSchedule.details;
                            // 用服务端返回的数据覆盖本地对应日期的运载量
                            for (int i = 0; i < taskScheduleDetails.size(); i++) {
                                TaskScheduleDetail tempTaskScheduleDetail = taskScheduleDetails.get(i);
                                String tempDate = tempTaskScheduleDetail.day;
                                String tempWeighttotal = tempTaskScheduleDetail.weightTotal;
                                // Matches by exact date string and stops at the first hit; a
                                // server day outside the local ten-day window finds no match and
                                // is dropped. For example, a server entry for T-3 with weight "12"
                                // sets the eighth local entry (index 7) to "12".
                                for (int j = 0; j < TaskSchedulingActivity.this.taskScheduleDetails.size(); j++) {
                                    TaskScheduleDetail localTaskScheduleDetails = TaskSchedulingActivity.this.taskScheduleDetails.get(j);
                                    String tempLocalDate = localTaskScheduleDetails.day;
                                    if (tempDate.equals((tempLocalDate))) {
                                        localTaskScheduleDetails.weightTotal = tempWeighttotal;
                                        break;
                                    }
                                }
                            }
                            // Task and vehicle counts are shown as returned; a null summary leaves
                            // the texts unchanged.
                            if (taskTodayTotal != null) {
                                tv_today_task_count.setText(taskTodayTotal.taskTotal);
                                tv_vehicle_total_count.setText(taskTodayTotal.vehiclesTotal);
                                // An empty weight shows "0" followed by a space and the unit; a
                                // non-empty weight is joined to the unit with no space.
                                if (StringUtil.isEmpty(taskTodayTotal.weightTotal)) {
                                    tv_cargo_load.setText("0 " + getString(R.string.dun));
                                } else {
                                    tv_cargo_load.setText(taskTodayTotal.weightTotal + getString(R.string.dun));
                                }
                            }
                        }
                        // Runs for every 200 status, even when result is null, so the chart then
                        // shows the local zero-weight days.
                        generateData();
                    } else {
                        // Non-200 statuses are turned into a user message by Global with the
                        // 500-type message set.
                        Global.messageTip(TaskSchedulingActivity.this, taskScheduleMode.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TaskSchedulingActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Reached on every branch of the success callback, closing the dialog opened in
                // initView.
                loadingDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException e, Response<TaskScheduleMode> response) {
                // The handler maps the exception to user feedback, the message is logged and the
                // dialog is closed, so a failed request leaves the chart as it was before the
                // request.
                super.onFailure(e, response);
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(TaskSchedulingActivity.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        };
        // 执行异步请求
        MyApplication.liteHttp.executeAsync(taskScheduleParam.setHttpListener(taskScheduleHttpListener));
    }
}
