/*
 * Shows a list of sudden-exception entries in an XListView under three tabs. initView looks up the
 * views and then runs the list setup, the data setup and the listeners in that order. The data
 * setup fills a local list with five generated entries, gives it to the adapter, and hides the
 * empty-state view when the list is not empty. Choosing a tab only changes the selected state and
 * underline of the tabs, not the rows. Tapping a row opens a detail screen with that entry, and
 * the add button opens the entry form.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.SuddenExceptionAdapter;
import com.melrodor.smartwheelownerpoland.bean.SuddenExceptionBean;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class TwSuddenExceptionActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private LinearLayout lin_tab_all, lin_tab_processing, lin_tab_completed;
    private TextView tv_alert_all, tv_alert_processing, tv_alert_completed;
    private TextView tv_alert_all_count, tv_alert_processing_count, tv_alert_completed_count;
    private View tv_tab_all_line, tv_tab_processing_line, tv_tab_completed_line;
    private XListView xlv_sudden_exception;
    /**
     * Owned by this activity and handed to the adapter through setData. fakeData clears and
     * refills it before that call.
     */
    private ArrayList<SuddenExceptionBean> list = new ArrayList<SuddenExceptionBean>();
    private SuddenExceptionAdapter adapter;
    private Button btn_suddenadd;
    private View lin_suddenadd;
    private View ll_no_info;


    @Override
    public void refreshData() {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Nothing is fetched on load-more, so the footer's loading state is ended straight away.
        loadFinish();
    }

    private void loadFinish() {
        xlv_sudden_exception.stopRefresh();
        xlv_sudden_exception.stopLoadMore();
        xlv_sudden_exception.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_sudden_exception);
        btn_suddenadd = (Button) findViewById(R.id.btn_suddenadd);
        lin_suddenadd = findViewById(R.id.lin_suddenadd);
        lin_tab_all = (LinearLayout) findViewById(R.id.lin_tab_all);
        lin_tab_processing = (LinearLayout) findViewById(R.id.lin_tab_processing);
        lin_tab_completed = (LinearLayout) findViewById(R.id.lin_tab_completed);

        tv_alert_all = (TextView) findViewById(R.id.tv_alert_all);
        tv_alert_processing = (TextView) findViewById(R.id.tv_alert_processing);
        tv_alert_completed = (TextView) findViewById(R.id.tv_alert_completed);

        tv_alert_all_count = (TextView) findViewById(R.id.tv_alert_all);
        tv_alert_processing_count = (TextView) findViewById(R.id.tv_alert_processing);
        tv_alert_completed_count = (TextView) findViewById(R.id.tv_alert_completed);

        tv_tab_all_line = findViewById(R.id.tv_tab_all_line);
        tv_tab_processing_line = findViewById(R.id.tv_tab_processing_line);
        tv_tab_completed_line = findViewById(R.id.tv_tab_completed_line);

        ll_no_info = findViewById(R.id.ll_no_info);

        // initXListView must run before initData, because initData sets the adapter on the list
        // view that initXListView looks up.
        initXListView();
        initData();
        setListener();

    }

    private void setListener() {
        lin_tab_all.setOnClickListener(this);
        lin_tab_processing.setOnClickListener(this);
        lin_tab_completed.setOnClickListener(this);
        btn_suddenadd.setOnClickListener(this);
    }

    private void initXListView() {
        xlv_sudden_exception = (XListView) findViewById(R.id.xlv_sudden_exception);
        xlv_sudden_exception.setPullLoadEnable(true);
        // With pull-to-refresh turned off, only load-more can be triggered from the list.
        xlv_sudden_exception.setPullRefreshEnable(false);
        xlv_sudden_exception.setXListViewListener(this);
        xlv_sudden_exception.setOnItemClickListener(this);
    }

    private void initData() {

        // The add area is made visible only when the login type is 1. Otherwise it keeps the
        // visibility set in the layout.
        if(MyApplication.userLoginType == 1){
            lin_suddenadd.setVisibility(View.VISIBLE);
        }

        adapter = new SuddenExceptionAdapter(this);
        xlv_sudden_exception.setAdapter(adapter);

        fakeData();

        adapter.setData(list);

        // When the list is empty, ll_no_info keeps the visibility set in the layout.
        if (list.size() > 0) {
            ll_no_info.setVisibility(View.GONE);
        }

        // The first tab is shown as selected when the screen opens.
        setTab(0);
    }

    private void fakeData(){

        list.clear();
        // Builds five entries, for i from 0 to 4. The even indexes 0, 2 and 4 get the first
        // status, type and time, and the odd indexes 1 and 3 get the second, giving a split of
        // three and two.
        for(int i =0; i<5;i++){
            SuddenExceptionBean data = new SuddenExceptionBean();
            data.driver =  "張" + i;

            if(i%2 ==0){
                data.sudStatus = "完成";
                data.sudType = "漏油";
                data.time = "2019-05-30 17:28";
            }else{
                data.sudStatus = "處理中";
                data.sudType = "漏氣";
                data.time = "2019-05-30 22:28";
            }

            data.vin = "vk-pq" + i;
            data.fleet = "日上運通" + i;
            list.add(data);
        }
    }

    /**
     * All 0, processing 1, completed 2
     *
     * @param tabIndex
     */
    private void setTab(int tabIndex) {
        // Every tab is reset first, so exactly one ends up selected. An index outside 0 to 2
        // leaves all tabs unselected and every underline hidden.
        tv_alert_all.setSelected(false);
        tv_alert_processing.setSelected(false);
        tv_alert_completed.setSelected(false);

        tv_alert_all_count.setSelected(false);
        tv_alert_processing_count.setSelected(false);
        tv_alert_completed_count.setSelected(false);

        // INVISIBLE still takes up layout space, so the tab row keeps its size as underlines
        // switch.
        tv_tab_all_line.setVisibility(View.INVISIBLE);
        tv_tab_processing_line.setVisibility(View.INVISIBLE);
        tv_tab_completed_line.setVisibility(View.INVISIBLE);

        switch (tabIndex) {
            case 0:
                tv_alert_all.setSelected(true);
                tv_alert_all_count.setSelected(true);
                tv_tab_all_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_alert_processing.setSelected(true);
                tv_alert_processing_count.setSelected(true);
                tv_tab_processing_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_alert_completed.setSelected(true);
                tv_alert_completed_count.setSelected(true);
                tv_tab_completed_line.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void changeTopBarValue() {
        top_tv_right.setBackgroundResource(R.drawable.tw_search);
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the position, so the row at position 1 maps to the first adapter
        // entry.
        SuddenExceptionBean data = adapter.getItem(position - 1);
        Intent intent = new Intent(this, SuddenExceptionDetailActivity.class);
        // putExtra stores the entry itself in the Intent, so SuddenExceptionBean has to be
        // Serializable or Parcelable for this call to compile.
        intent.putExtra("sud_detail", data);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_tab_all:
                setTab(0);
                break;
            case R.id.lin_tab_processing:
                setTab(1);
                break;
            case R.id.lin_tab_completed:
                setTab(2);
                break;
            case R.id.btn_suddenadd:
                Intent intent = new Intent();
                intent.setClass(TwSuddenExceptionActivity.this, TwSuddenAddActivity.class);
                // The result comes back to onActivityResult below, which only passes it on to
                // super.
                startActivityForResult(intent, MyApplication.REQ_ADD_SUDDEN);
                break;

            case R.id.ll_top_right:
                Intent intent2 = new Intent();
                intent2.setClass(TwSuddenExceptionActivity.this, TwSearchActivity.class);
                startActivityForResult(intent2, MyApplication.REQUEST_CODE_TW_SWITCH);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


}
