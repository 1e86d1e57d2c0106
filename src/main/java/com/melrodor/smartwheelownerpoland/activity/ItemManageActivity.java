/*
 * Loads item pages through liteHttp into itemManagements. Each request captures searchGeneration,
 * so a response belonging to a search or reload that has since been replaced is dropped. Typing in
 * et_search and the refresh broadcast both reset to page 1, bump the generation, clear the list,
 * re-enable load-more and request again. Load-more bumps pageCurrent and requests after 2000 ms.
 * Taps open ItemDetailActivity with vehicleId and projectId, and the top-right button opens
 * AddItemActivity.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.melrodor.smartwheelownerpoland.adapter.ItemManagementAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ItemManagement;
import com.melrodor.smartwheelownerpoland.model.ItemManagementModel;
import com.melrodor.smartwheelownerpoland.model.param.ItemManagementParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * Paged, searchable list of items. It reloads from page 1 when the "com.melrodor.smart.item.management"
 * broadcast arrives.
 */
public class ItemManageActivity extends BaseActivity implements XListView.IXListViewListener, TextWatcher, AdapterView.OnItemClickListener {

    private XListView xlv_item;
    private View ll_no_wheel_info;
    private Handler mHandler;
    /**
     * One-based here: every reset sets it back to 1.
     */
    private int pageCurrent = 1; //当前页数
    /**
     * Bumped on each new search and each refresh broadcast. For example, if a generation-3 request
     * is in flight when the user types, the counter becomes 4 and the late generation-3 response
     * is ignored.
     */
    private int searchGeneration = 0;
    private int pageSize = 10;     //分页大小
    private ItemManagementAdapter itemManagementAdapter;
    private EditText et_search;
    /**
     * Null for the first request. It then holds the current search text, or "" after a broadcast.
     */
    private String queryColumn;
    /**
     * Accumulates rows across pages. It is cleared only by a new search or a broadcast.
     */
    public ArrayList<ItemManagement> itemManagements = new ArrayList<>();
    /**
     * 更新刷新的广播
     */
    private RefreshDateReceiver receiver ;

    @Override
    public void initView() {
        setContentView(R.layout.activity_item_manage);

        xlv_item = (XListView) findViewById(R.id.xlv_item);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        et_search = ((EditText) findViewById(R.id.et_search));
        itemManagementAdapter = new ItemManagementAdapter(this);
        receiver=new RefreshDateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melrodor.smart.item.management");
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        this.registerReceiver(receiver, filter);
        initXListView();
        request();
        setListener();
    }


    private void setListener() {

        et_search.addTextChangedListener(this);
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_item.setAdapter(itemManagementAdapter);

        // 设置XListView可以加载更多
        xlv_item.setPullLoadEnable(true);
        //设置XListView不支持刷新
        xlv_item.setPullRefreshEnable(false);
        xlv_item.setXListViewListener(this);
        xlv_item.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.item_management);
        top_tv_right.setBackgroundResource(R.drawable.add_x);
        top_tv_right.setOnClickListener(this);

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.top_tv_right:
                intent = new Intent(this, AddItemActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    private void request() {
        ItemManagementParam itemManagementParam = new ItemManagementParam();
        itemManagementParam.classCode = MyApplication.classCode;
        itemManagementParam.pageCurrent = pageCurrent;
        itemManagementParam.pageSize = pageSize;
        itemManagementParam.queryColumn = queryColumn;
        // The generation and page are captured at send time so the callbacks can tell whether this
        // request is still current.
        final int generation = searchGeneration;
        final int requestedPage = pageCurrent;
        MyApplication.liteHttp.executeAsync(itemManagementParam.setHttpListener(new HttpListener<ItemManagementModel>() {
            @Override
            public void onSuccess(ItemManagementModel itemManagementModel, Response<ItemManagementModel> response) {
                // A stale response returns before it touches the list or the views.
                if (generation != searchGeneration) {
                    return;
                }
                if (itemManagementModel != null) {
                    if (itemManagementModel.status == 200) {
                        if (itemManagementModel.result.size() == 0) {
                            // An empty page turns off load-more until a new search or the
                            // refresh broadcast turns it back on.
                            xlv_item.setPullLoadEnable(false);
                            itemManagementAdapter.setData(itemManagements);
                        } else {
                            //有长度
                            ArrayList<ItemManagement> snapshots = itemManagementModel.result;
                            itemManagements.addAll(itemManagementModel.result);
                            itemManagementAdapter.setData(itemManagements);
                        }

                        // The empty view follows the accumulated list, not just this page, so an
                        // empty later page keeps earlier rows visible.
                        if (itemManagements.size() == 0) {

                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                            //列表为空
                        } else {
                            //有长度
                            ll_no_wheel_info.setVisibility(View.GONE);

                        }
                    } else {
                        // Any status other than 200 is passed to Global.messageTip.
                        Global.messageTip(ItemManageActivity.this, itemManagementModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(ItemManageActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ItemManagementModel> response) {
                super.onFailure(e, response);
                // The page is rolled back only if no new search started, pageCurrent has not moved
                // since the send, and it is above 1. For example, a failed page 3 with no newer
                // search sets it to 2, while a page reset by typing is left at 1.
                if (generation == searchGeneration && requestedPage == pageCurrent && pageCurrent > 1) {
                    pageCurrent--;
                }
                new MyHttpExceptHandler(ItemManageActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Incremented immediately, even if a new search starts during the delay, but that search
        // resets pageCurrent to 1 anyway.
        pageCurrent++;
        final int generation = searchGeneration;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request is skipped when the search changed during the 2000 ms delay. The
                // footer is stopped in either case.
                if (generation == searchGeneration)
                    request();
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_item.stopRefresh();
        xlv_item.stopLoadMore();
        xlv_item.setRefreshTime(getString(R.string.ganggang));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole field text is read, and every keystroke starts a new page-1 request.
        String trim = et_search.getText().toString();
        pageCurrent = 1;
        searchGeneration++;
        xlv_item.setPullLoadEnable(true);
        // Rows from the previous query are cleared before the new request, so its first page is
        // not appended to them.
        itemManagements.clear();
        queryColumn = trim;
        request();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemManagement item = (ItemManagement) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ItemDetailActivity.class);
        intent.putExtra("vehicleId", item.vehicleId);
        intent.putExtra("projectId", item.projectId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending load-more runnable. mHandler is always set in initView.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Repeats the reset in onTextChanged but with an empty query. The text in et_search is left
     * unchanged.
     */
    private class RefreshDateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            pageCurrent = 1;
            searchGeneration++;
            xlv_item.setPullLoadEnable(true);
            itemManagements.clear();
            queryColumn = "";
            request();

        }
    }
}
