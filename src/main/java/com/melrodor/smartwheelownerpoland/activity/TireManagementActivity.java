/*
 * Pages through the tyre list using shared state: pageCurrent, queryColumn, the accumulated
 * tireManagements and searchGeneration. Load-more and search both change that state and then call
 * request. Each request captures the generation at send time, and its callbacks ignore responses
 * from an earlier search. Pages are appended to one list that is handed to the adapter. An empty
 * page turns load-more off until the next search.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TireManagementAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TireManagement;
import com.melrodor.smartwheelownerpoland.model.TireManagementModel;
import com.melrodor.smartwheelownerpoland.model.param.TireManagementParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 轮胎管理: the tyres in measurement projects, paged, searchable by plate. A tyre opens its detail
 * in ItemTireDetailActivity.
 */
public class TireManagementActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

    private XListView xlv_tire;
    private View ll_no_wheel_info;
    private EditText et_search;
    private TireManagementAdapter tireManagementAdapter;
    /**
     * Accumulates rows across pages and is cleared only when the search text changes.
     */
    private ArrayList<TireManagement> tireManagements = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Page numbers start at 1, and a new search resets to 1.
     */
    private int pageCurrent = 1;
    /**
     * Goes up by one on every search text change, so a late response from an older search can be
     * recognised and dropped.
     */
    private int searchGeneration = 0;
    private int pageSize = 10;
    /**
     * Starts empty, so the first request sends "" as the query column.
     */
    private String queryColumn = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_tire_management_list);
        xlv_tire = (XListView) findViewById(R.id.xlv_tire);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        et_search = (EditText) findViewById(R.id.et_search);
        tireManagementAdapter = new TireManagementAdapter(this);
        xlv_tire.setAdapter(tireManagementAdapter);
        xlv_tire.setPullLoadEnable(true);
        // Pull-to-refresh is off, which matches the empty onRefresh; only load-more pages through
        // the list.
        xlv_tire.setPullRefreshEnable(false);
        xlv_tire.setXListViewListener(this);
        xlv_tire.setOnItemClickListener(this);
        et_search.addTextChangedListener(this);
        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tire_management);
    }

    @Override
    public void refreshData() {

    }

    private void request() {
        final TireManagementParam param = new TireManagementParam();
        param.classCode = MyApplication.classCode;
        param.queryColumn = queryColumn;
        param.pageCurrent = pageCurrent;
        param.pageSize = pageSize;
        // Worked case: typing "A" makes the generation 1 and "AB" makes it 2. A page for "A" that
        // arrives after that carries generation 1, which is not 2, so it is dropped.
        final int generation = searchGeneration;
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TireManagementModel>() {
            @Override
            public void onSuccess(TireManagementModel model, Response<TireManagementModel> response) {
                if (generation != searchGeneration) {
                    return;
                }
                if (model == null) {
                    Toast.makeText(TireManagementActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    return;
                }
                if (model.status != 200) {
                    Global.messageTip(TireManagementActivity.this, model.status, Global.message500Type);
                    return;
                }
                // An empty or null page turns load-more off and keeps the rows already shown.
                if (model.result == null || model.result.size() == 0) {
                    // An empty page means there are no more pages.
                    xlv_tire.setPullLoadEnable(false);
                } else {
                    tireManagements.addAll(model.result);
                    // The adapter gets the same accumulated list each time, now including the new
                    // page.
                    tireManagementAdapter.setData(tireManagements);
                }
                // The no-tyre view shows only when nothing has accumulated for the current search.
                ll_no_wheel_info.setVisibility(tireManagements.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<TireManagementModel> response) {
                super.onFailure(e, response);
                // The page number steps back only when this is still the current search,
                // pageCurrent still equals this request's page, and it is above 1, so the next
                // load-more asks for the same page again. If page 3 fails while pageCurrent is 3,
                // it becomes 2. If page 4 was requested meanwhile, it stays 4.
                if (generation == searchGeneration && pageCurrent == param.pageCurrent && pageCurrent > 1) {
                    pageCurrent--;
                }
                new MyHttpExceptHandler(TireManagementActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the posted request reads it.
        pageCurrent++;
        // The posted runnable sends the request and ends the load-more indicator right away,
        // without waiting for the response.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                request();
                xlv_tire.stopLoadMore();
                xlv_tire.setRefreshTime(getString(R.string.ganggang));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row comes from the list's own adapter at the tapped position, and its ids go
        // to the detail screen as extras.
        TireManagement tireManagement = (TireManagement) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ItemTireDetailActivity.class);
        intent.putExtra("wheelId", tireManagement.wheelId);
        intent.putExtra("projectId", tireManagement.projectId);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * A new search starts again at the first page.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Every text change starts a new search. The query, the page and the generation are all
        // updated before request() so the request reads the new values. The list is cleared and
        // load-more turned back on, because an earlier search may have turned it off.
        queryColumn = s.toString();
        pageCurrent = 1;
        searchGeneration++;
        tireManagements.clear();
        tireManagementAdapter.setData(tireManagements);
        xlv_tire.setPullLoadEnable(true);
        request();
    }
}
