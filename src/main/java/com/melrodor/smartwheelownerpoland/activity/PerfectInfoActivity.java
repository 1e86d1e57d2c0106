/*
 * Lists vehicles page by page from the server. initView wires the XListView and adapter, sends the
 * first request and shows a tip dialog once, guarded by the "isTip" preference. request() shows a
 * loading dialog, asks liteHttp asynchronously for count items of page page for the current class
 * code, appends them to perfectInfoLists and hands the whole list to the adapter. Pull-up loading
 * advances page and requests after two seconds; picking a row opens FrameInfoActivity. A result
 * for request code 2 resets to page 0 and reloads.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.PerfectInfoAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.ViolationTipDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.PerfectInfoList;
import com.melrodor.smartwheelownerpoland.model.PerfectInfoListModel;
import com.melrodor.smartwheelownerpoland.model.param.PerfectInfoListParam;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class PerfectInfoActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView xlv_perfect_info;
    private PerfectInfoAdapter perfectInfoAdapter;
    private LoadingDialog loadingDialog;
    private Handler mHandler;
    /**
     * Zero-based page index, since the first request uses 0; count is the page size sent with each
     * request.
     */
    private int page = 0;
    private int count = 10;
    private ViolationTipDialog violationTipDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_perfect_info);
        xlv_perfect_info = (XListView) findViewById(R.id.xlv_perfect_info);
        perfectInfoAdapter = new PerfectInfoAdapter(this);
        initXListView();
        request();
        // Defaults to true so the dialog appears on first launch; writing false right after
        // showing it suppresses it on every later launch.
        boolean tip_flag = SharedPreUtils.getBoolean("isTip", true, this);
        if (tip_flag) {
            violationTipDialog = new ViolationTipDialog(this);
            violationTipDialog.show();
            SharedPreUtils.putBoolean("isTip", false, this);
        }
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.perfect_info);
    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_perfect_info.setAdapter(perfectInfoAdapter);
        xlv_perfect_info.setPullLoadEnable(true);
        // Only pull-up loading is on, which is why onRefresh can stay empty.
        xlv_perfect_info.setPullRefreshEnable(false);
        xlv_perfect_info.setXListViewListener(this);
        xlv_perfect_info.setOnItemClickListener(this);
    }

    public void request() {
        // A new dialog is made per request and is dismissed on both the success and failure paths.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        PerfectInfoListParam param = new PerfectInfoListParam(MyApplication.classCode, page, count);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<PerfectInfoListModel>() {
            @Override
            public void onSuccess(PerfectInfoListModel perfectInfoListModel, Response<PerfectInfoListModel> response) {
                if (perfectInfoListModel != null) {
                    if (perfectInfoListModel.status == 200) {
                        // An empty page means the end was passed, e.g. with 23 items and count 10,
                        // pages 0–2 return 10, 10, 3 and page 3 returns 0, which turns
                        // pull-to-load off.
                        if (perfectInfoListModel.result.size() == 0) {
                            Toast.makeText(PerfectInfoActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            xlv_perfect_info.setPullLoadEnable(false);
                        } else {
                            // Results accumulate, and the adapter is handed the same growing list
                            // each time.
                            perfectInfoLists.addAll(perfectInfoListModel.result);
                            perfectInfoAdapter.setData(perfectInfoLists);
                        }
                    } else {
                        // Any status other than 200 is reported through Global.messageTip with the
                        // 500-type message.
                        Global.messageTip(PerfectInfoActivity.this, perfectInfoListModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(PerfectInfoActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<PerfectInfoListModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(PerfectInfoActivity.this).handleException(e);
                // Steps page back so the next load-more asks for the same page again.
                page--;
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the delayed request, so request() reads the new value.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                // Runs as soon as the request is dispatched, so the list footer stops without
                // waiting for the response.
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_perfect_info.stopRefresh();
        xlv_perfect_info.stopLoadMore();
        xlv_perfect_info.setRefreshTime(getString(R.string.ganggang));
    }

    // 存放数据
    private ArrayList<PerfectInfoList> perfectInfoLists = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the list view's own adapter at the clicked position rather than
        // by indexing perfectInfoLists.
        PerfectInfoList item = (PerfectInfoList) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, FrameInfoActivity.class);
        intent.putExtra("VehicleId", item.vehicleId);
        intent.putExtra("pidValue", item.lpn);
        // The vehicle id and the item's lpn are passed as extras, and this screen then finishes.
        startActivityForResult(intent, requestCode);
        finish();
    }

    /**
     * The value 2 is also tested as a literal in onActivityResult; both must change together.
     */
    private int requestCode = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Clearing the list, resetting page and emptying the adapter before request() keeps
            // old rows from being duplicated by the reload.
            perfectInfoLists.clear();
            page = 0;
            perfectInfoAdapter.setData(perfectInfoLists);
            request();
        }
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed request so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
