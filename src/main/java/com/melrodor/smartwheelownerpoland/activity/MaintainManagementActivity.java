/*
 * Lists maintenance records page by page and opens either a record's detail or the add screen.
 * initView binds the list, registers a receiver for the refresh broadcast and loads page 1. Each
 * pull-to-load-more raises pageCurrent and, after a two-second delay, requests that page,
 * appending its rows to the shared maintains list that the adapter shows. An empty page turns
 * load-more off, a failed call steps pageCurrent back, and the refresh broadcast clears the list
 * and starts again from page 1. onDestroy drops any pending delayed request and unregisters the
 * receiver.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MaintainAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Maintain;
import com.melrodor.smartwheelownerpoland.model.MaintainModel;
import com.melrodor.smartwheelownerpoland.model.param.MaintainParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * Description 维修管理
 */

public class MaintainManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
    private XListView xlv_maintain;
    /**
     * Holds every row loaded so far across all pages. The adapter is handed this same list after
     * each append or clear.
     */
    public ArrayList<Maintain> maintains = new ArrayList<>();
    private MaintainAdapter maintainAdapter;
    /**
     * One-based number of the page most recently requested. onLoadMore raises it before fetching,
     * and onFailure lowers it again.
     */
    private int pageCurrent = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;
    private View ll_no_wheel_info;
    private Handler mHandler;
    private RefreshReceiver refreshReceiver;
    private IntentFilter refreshIntentFilter;

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_maintain_management);
        xlv_maintain = (XListView)findViewById(R.id.xlv_maintain);
        maintainAdapter = new MaintainAdapter(this);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        refreshReceiver = new RefreshReceiver();
        refreshIntentFilter = new IntentFilter("com.melrodor.smart.maintain.refresh");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(refreshReceiver,refreshIntentFilter);
        initXListView();
        request();
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_maintain.setAdapter(maintainAdapter);
        xlv_maintain.setPullLoadEnable(true);
        // Only load-more is enabled. Reloads from page 1 come through the refresh broadcast.
        xlv_maintain.setPullRefreshEnable(false);
        xlv_maintain.setXListViewListener(this);
        xlv_maintain.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.maintain_management);
        top_tv_right.setText(R.string.add2);
        top_tv_right.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Raised before the delayed post, so the Runnable requests the new page. For example,
        // after page 1 the next pull asks for page 2 with 20 rows per page. If that call fails,
        // onFailure sets the counter back to 1, and the following pull asks for page 2 again.
        ++pageCurrent;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                // onLoad runs right after request is sent, not when its reply arrives, so the
                // footer stops while the loading dialog is still up.
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_maintain.stopRefresh();
        xlv_maintain.stopLoadMore();
        xlv_maintain.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()){
            case R.id.top_tv_right:
                intent = new Intent(this,AddMaintainActivity.class);
                break;
        }
        if (intent != null){
            startActivity(intent);
        }
    }

    private void request(){
        loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        loadingDialog.show();
        MaintainParam param = new MaintainParam(MyApplication.classCode,pageCurrent,pageSize);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MaintainModel>() {
            @Override
            public void onSuccess(MaintainModel data, Response<MaintainModel> response) {
                if (data != null){
                    if (data.status==200){
                        // A zero-length page means the end was reached: a toast is shown and
                        // load-more is turned off until the refresh broadcast turns it back on.
                        // Otherwise rows are appended, never replaced, so pages pile up in request
                        // order.
                        if (data.result.size()==0){
                            Toast.makeText(MaintainManagementActivity.this,R.string.no_more_data,Toast.LENGTH_LONG).show();
                            xlv_maintain.setPullLoadEnable(false);
                        }else {
                            maintains.addAll(data.result);
                            maintainAdapter.setData(maintains);
                        }
                        // The empty-state view depends on the whole accumulated list, not on this
                        // page, so an empty later page keeps earlier rows visible.
                        if (maintains.size() == 0){
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        }else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    }else{
                        Global.messageTip(MaintainManagementActivity.this,data.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(MaintainManagementActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<MaintainModel> response) {
                super.onFailure(e, response);
                // Undoes the increment from onLoadMore so that the next pull asks for the same
                // page.
                pageCurrent--;
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MaintainManagementActivity.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record goes out as the serializable "Maintain" extra, the key MaintainDetailActivity
        // reads in initView. The item is fetched through the list view's own adapter using the
        // clicked position.
        Maintain maintain = (Maintain) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, MaintainDetailActivity.class);
        intent.putExtra("Maintain",maintain);
        startActivity(intent);
    }

    /**
     * Registered for "com.melrodor.smart.maintain.refresh" in initView. It starts over from page 1. The
     * list is cleared and the empty list is pushed to the adapter before the fetch, so old rows do
     * not stay on screen while it loads. Load-more is turned on again, as an earlier empty page may
     * have turned it off.
     */
    private class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            maintains.clear();
            pageCurrent = 1;
            maintainAdapter.setData(maintains);
            xlv_maintain.setPullLoadEnable(true);
            request();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any delayed load-more Runnable still queued, so no request starts after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }
}
