/*
 * Shows a paged list of history scores fetched through liteHttp and returns a chosen scoreMonth to
 * the caller. initView wires the XListView for load-more only and fetches page 0. Each load-more
 * increments pageCurrent and requests the next page after 2000 ms, appending the results to
 * historyScores. A null or empty page turns load-more off. A row tap returns that row's scoreMonth
 * with RESULT_OK. The top-left button and back return the first row's scoreMonth, or no extra when
 * the list is empty.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.HistoryScoreAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.HistoryScore;
import com.melrodor.smartwheelownerpoland.model.HistoryScoreModel;
import com.melrodor.smartwheelownerpoland.model.param.HistoryScoreParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 历史评分
 */
public class HistoryScoreActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView xlv_history_score;
    private View ll_no_info;
    private HistoryScoreAdapter historyScoreAdapter;
    private Handler mHandler;
    /**
     * Zero-based here: the first request asks for page "0". It is stepped back on failure so the
     * same page is retried.
     */
    private int pageCurrent = 0; //当前页数
    private int pageSize = 10;     //分页大小
    private LoadingDialog loadingDialog;
    /**
     * Holds every page received so far. The adapter is handed the whole list after each append.
     */
    private ArrayList<HistoryScore> historyScores = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_score);

        xlv_history_score = (XListView) findViewById(R.id.xlv_history_score);
        ll_no_info = findViewById(R.id.ll_no_info);
        historyScoreAdapter = new HistoryScoreAdapter(this);
        initXListView();

        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.history_score);
    }

    @Override
    public void refreshData() {

    }

    private void initXListView() {
        mHandler = new Handler();
        xlv_history_score.setAdapter(historyScoreAdapter);
        // 设置XListView可以加载更多
        xlv_history_score.setPullLoadEnable(true);
        //设置XListView不支持刷新
        xlv_history_score.setPullRefreshEnable(false);
        xlv_history_score.setXListViewListener(this);
        xlv_history_score.setOnItemClickListener(this);
    }

    private void request() {
        // A new dialog is created for each request and dismissed in onSuccess and onFailure, not
        // in onEnd.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new HistoryScoreParam(MyApplication.classCode, pageCurrent + "", pageSize + "").setHttpListener(new HttpListener<HistoryScoreModel>() {
            @Override
            public void onEnd(Response<HistoryScoreModel> response) {
                // Logs the full request URI and the raw body. Any exception while building these
                // log lines is only printed.
                super.onEnd(response);

                try {

                    Logger.e("tony", "HistoryScoreParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "HistoryScoreParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(HistoryScoreModel historyScoreModel, Response<HistoryScoreModel> response) {
                if (historyScoreModel != null) {
                    if (historyScoreModel.status == 200) {
                        // A null or empty page shows the no-more-data toast and disables
                        // load-more. ll_no_info is left as it was in this branch.
                        if (historyScoreModel.result == null || historyScoreModel.result.size() == 0) {
                            Toast.makeText(HistoryScoreActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            xlv_history_score.setPullLoadEnable(false);
                        } else {
                            historyScores.addAll(historyScoreModel.result);
                            historyScoreAdapter.setData(historyScores);
                            if (historyScores.size() == 0) {

                                ll_no_info.setVisibility(View.VISIBLE);
                                //列表为空
                            } else {
                                //有长度
                                ll_no_info.setVisibility(View.GONE);

                            }
                        }

                    } else {
                        // Any status other than 200 is passed to Global.messageTip to show the
                        // matching message.
                        Global.messageTip(HistoryScoreActivity.this, historyScoreModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(HistoryScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<HistoryScoreModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(HistoryScoreActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                // Rolls back the page increment made in onLoadMore, but never below 0. For
                // example, a failed page 2 sets pageCurrent to 1, and the next load-more asks for
                // page 2 again.
                if (pageCurrent > 0) {
                    pageCurrent--;
                }
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Incremented before the delay, and request() reads pageCurrent when it runs 2000 ms
        // later.
        pageCurrent++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
                // The footer spinner stops as soon as the request is sent, not when its response
                // arrives.
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        xlv_history_score.stopRefresh();
        xlv_history_score.stopLoadMore();
        xlv_history_score.setRefreshTime(getString(R.string.ganggang));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HistoryScore item = (HistoryScore) parent.getAdapter().getItem(position);
        // scoreMonth of the tapped row goes back to the caller as the result.
        getIntent().putExtra("scoreMonth", item.scoreMonth);
        setResult(RESULT_OK, getIntent());
        finish();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.top_ll_left:
                backPressUtil();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the first row's scoreMonth in the result when the adapter has rows. With no rows,
     * RESULT_OK is still returned, just without the extra.
     */
    private void backPressUtil() {
        if (historyScoreAdapter.getCount() > 0) {
            HistoryScore datum = (HistoryScore) historyScoreAdapter.getItem(0);
            getIntent().putExtra("scoreMonth", datum.scoreMonth);
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops any load-more runnable still waiting its 2000 ms, so request() does not run
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives scoreMonth.
        backPressUtil();
        super.onBackPressed();

    }
}
