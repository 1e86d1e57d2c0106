/*
 * Shows a paged list of violation query results for the vehicle id string passed in the
 * "vehicleIds" intent extra. initView wires the views and the list, registers a receiver for the
 * violation refresh broadcast and fetches the first page. Each pull-up fetches the next page,
 * which is appended to violationListSons; the whole accumulated list is then handed back to the
 * adapter. The page field holds the index to request next and is stepped back when a request
 * fails. The refresh broadcast clears the list and starts again from page 0, and rows whose query
 * succeeded open a detail screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.ViolationListAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ViolationList;
import com.melrodor.smartwheelownerpoland.model.ViolationListModel;
import com.melrodor.smartwheelownerpoland.model.ViolationListSon;
import com.melrodor.smartwheelownerpoland.model.param.ViolationListParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 违章列表查询
 */
public class ViolationListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private Handler mHandler;
	private ViolationListAdapter violationListAdapter;
	private XListView xlv_query_violation;
	/**
	 * Zero-based page index sent as pageCurrent; it is incremented before each load-more request
	 * and decremented when a request fails.
	 */
	private int page = 0;
	private int count = 10;
	/**
	 * Holds every row received since the last reset. Pages are appended here, so the adapter
	 * always gets the full accumulated list rather than only the latest page.
	 */
	private ArrayList<ViolationListSon> violationListSons = new ArrayList<ViolationListSon>();
	private int requestCode = 1;
    private LoadingDialog loadingDialog;
    private View ll_perfect_vehicle;
    private TextView tv_perfect_vehicle_num;
    private String vehicleIds;
    private View ll_no_wheel_info;

    @Override
    public void initView() {
		setContentView(R.layout.activity_query_violation);
        // Sent unchanged as the vehicleIds request parameter; it is null when the extra is absent.
        vehicleIds =( String ) getIntent().getSerializableExtra("vehicleIds");
        xlv_query_violation = (XListView) findViewById(R.id.xlv_query_violation);
        tv_perfect_vehicle_num = (TextView) findViewById(R.id.tv_perfect_vehicle_num);
        violationListAdapter = new ViolationListAdapter(this);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        ll_perfect_vehicle = findViewById(R.id.ll_perfect_vehicle);
        ll_perfect_vehicle.setOnClickListener(this);

        initXListView();

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        refreshReceiver = new RefreshReceiver();
        refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.violation.refresh");
        registerReceiver(refreshReceiver, refreshIntentFilter);

        request();
	}

	@Override
	public void changeTopBarValue() {
		top_tv_mid.setText(R.string.query_violation);
	}

    private void initXListView() {
        mHandler = new Handler();
        xlv_query_violation.setAdapter(violationListAdapter);
        xlv_query_violation.setPullLoadEnable(true);
        // Only pull-up loading is switched on; onRefresh is empty, and a reset happens only
        // through the refresh broadcast.
        xlv_query_violation.setPullRefreshEnable(false);
        xlv_query_violation.setXListViewListener(this);
        xlv_query_violation.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_perfect_vehicle:
                startActivity(new Intent(this, PerfectInfoActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void request() {
        // Every call creates a new dialog and stores it in the field, so the callbacks dismiss the
        // dialog shown by the latest request.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        ViolationListParam param = new ViolationListParam();
        param.classCode = MyApplication.classCode;
        param.groupId = MyApplication.groupId;
        param.accountId = MyApplication.accountId;
        param.pageCurrent=page;
        param.pageSize=count;
        param.vehicleIds=vehicleIds;


        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<ViolationListModel>() {
            @Override
            public void onSuccess(ViolationListModel pageBean, Response<ViolationListModel> response) {
                if (pageBean != null) {
                    if (pageBean.status == 200) {
                        ViolationList result = pageBean.result;
                        // Appending "" turns the count into a string, so setText shows it as text.
                        tv_perfect_vehicle_num.setText(result.number + "");
                        if (result.details != null) {
                            // An empty page means there is nothing past the current page, so
                            // pull-up loading stays off until a refresh broadcast turns it back
                            // on.
                            if (result.details.size() == 0) {
                                Toast.makeText(ViolationListActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                                xlv_query_violation.setPullLoadEnable(false);
                            } else {

                                for (int i = 0; i < result.details.size(); i++) {
                                    ViolationListSon violationListSon = result.details.get(i);
                                    // The comparison starts from the literal, so a null errorCode
                                    // does not throw. "0" maps to "0", and any other value, null
                                    // included, maps to "-1".
                                    if ("0".equals(violationListSon.errorCode)) {
                                        violationListSon.tempErrorCode = "0";
                                    } else {
                                        violationListSon.tempErrorCode = "-1";
                                    }
                                }
                                violationListSons.addAll(result.details);
                                violationListAdapter.setData(violationListSons);
                            }

                            // Checks the accumulated list rather than the page, so the empty view
                            // appears only when no rows have loaded at all.
                            if (violationListSons.size() == 0) {
                                ll_no_wheel_info.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_wheel_info.setVisibility(View.GONE);

                            }

                        }
                    } else {
                        Global.messageTip(ViolationListActivity.this, pageBean.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ViolationListActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

                // Reached on every success path, including a null body and a non-200 status.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<ViolationListModel> response) {
                super.onFailure(e, response);
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again. For example, if page 2 fails, page drops to 1 and the next pull requests
                // 2. If the very first request fails, page becomes -1 and the next pull asks for
                // page 0.
                page--;
                Log.e("onFailure", e.getMessage());

                new MyHttpExceptHandler(ViolationListActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void refreshData() {

    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances before the delayed call so that request() reads the new index.
        page ++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
                request();
				// Runs right after request() is issued, not when its response arrives, so the
				// footer loading state stops while the loading dialog is still showing.
				onLoad();
			}
		}, 2000);
	}

    @Override
    public void onRefresh() {

    }

    private void onLoad() {
        xlv_query_violation.stopRefresh();
        xlv_query_violation.stopLoadMore();
        xlv_query_violation.setRefreshTime(getString(R.string.ganggang));
    }

    /**
     * 列表项点击，查询成功的条目进入详情
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        ViolationListSon violationListSon = (ViolationListSon) adapter.getItem(position);
        // Only rows whose errorCode is "0" open the detail screen; a tap on any other row does
        // nothing.
        if ("0".equals(violationListSon.errorCode)) {
            Intent intent = new Intent(ViolationListActivity.this, ViolationDetailActivity.class);
            intent.putExtra("ViolationListSon", violationListSon);
            startActivity(intent);
        }
    }


    private IntentFilter refreshIntentFilter;
    private RefreshReceiver refreshReceiver;

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the list, resets the page and refreshes the adapter before request(), so the
            // first page is not appended to old rows.
            violationListSons.clear();
            page = 0;
            violationListAdapter.setData(violationListSons);
            xlv_query_violation.setPullLoadEnable(true);
            request();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed load-more, so request() does not run after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }
}
