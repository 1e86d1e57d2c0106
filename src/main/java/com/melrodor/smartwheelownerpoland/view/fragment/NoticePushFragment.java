/*
 * Shows a paged list of alert messages fetched over OkHttp, with a search box that filters a local
 * list of vehicles and fleets to narrow the request. Creation wires the views, the message adapter
 * and the text watcher, then sends the first request and fills queryTempList either from the
 * application-wide cached list or when the application's initQueryList reports back. Every request
 * goes through requestOKhttp, which tags it with a sequence number so only the newest reply
 * reaches the shared callback. That callback moves to the UI thread, hides the loading indicator
 * and appends rows, or replaces them after a filter change. Picking a suggestion, loading more and
 * a fleet-switch result each set pageCurrent and the filter fields before requesting again.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlertMsgDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.adapter.AlertMsgListAdapter;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.AlertMsg;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NoticePushFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener, TextWatcher {

    private XListView xlv_alertmsg_list;
    private Activity activity;
    private View ll_no_info;
    private AlertMsgListAdapter alertMsgListAdapter;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page index sent with each request; onLoadMore raises it, and a failed load-more
     * lowers it again.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;
    private ArrayList<AlertMsg> alertMsgArrayList = new ArrayList<>();
    /**
     * True while a load-more request is pending: it suppresses the loading dialog and makes
     * hideLoadingDialog stop the list footer instead; loadFinish resets it.
     */
    private boolean isBottomLoading = false;
    /**
     * plkName, pidValue and pidType are the filter sent with every request; both pid fields are
     * "-1" until a suggestion is picked or a fleet switch arrives.
     */
    private String plkName="";
    private String pidValue="-1";
    private String pidType="-1";
    /**
     * When true, the next reply that is not a load-more replaces the shown rows instead of
     * appending to them; onLoadMore clears it.
     */
    private boolean blFilterChange=false;
    private EditText et_vhicle_number;
    /**
     * queryList is the filtered subset of queryTempList that the suggestion list displays.
     */
    private ArrayList<QueryLpnFleetBean> queryList=new ArrayList<>();
    private ListView lv_lpn_fleet_list;
    private QueryLpnFleetListAdapter queryAdapter;
    /**
     * Full candidate set that onTextChanged filters; it stays empty until the application list is
     * available.
     */
    private ArrayList<QueryLpnFleetBean> queryTempList=new ArrayList<>();
    private TextView tv_list_close;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_notice_push, null);
        initView(view);
        initXListView();
        setListenerAndInitData();
        return view;
    }

    private void initView(View view) {
        xlv_alertmsg_list = (XListView) view.findViewById(R.id.xlv_push);
        et_vhicle_number=view.findViewById(R.id.et_vhicle_number);
        ll_no_info = view.findViewById(R.id.ll_no_info);
        lv_lpn_fleet_list=view.findViewById(R.id.lv_lpn_list);
        tv_list_close=view.findViewById(R.id.tv_list_close);
    }

    private void initXListView() {
        alertMsgListAdapter = new AlertMsgListAdapter(activity);
        alertMsgListAdapter.setData(alertMsgArrayList);
        // The watcher is attached before the null check below, so the search box is wired even
        // when the message list view is absent.
        et_vhicle_number.addTextChangedListener(this);

        if (xlv_alertmsg_list == null) {
            return;
        }
        xlv_alertmsg_list.setAdapter(alertMsgListAdapter);
        xlv_alertmsg_list.setPullLoadEnable(true);
        // Pull-to-refresh is off and onRefresh does nothing, so paging only happens through
        // load-more at the bottom.
        xlv_alertmsg_list.setPullRefreshEnable(false);
        xlv_alertmsg_list.setXListViewListener(this);
        xlv_alertmsg_list.setOnItemClickListener(this);
    }


    private void setListenerAndInitData() {
        requestOKhttp();

        // When the application's list is null or empty, it is built asynchronously and copied in
        // by the callback; text typed before that shows no suggestions.
        if(MyApplication.getAppContext().getQueryList()==null||MyApplication.getAppContext().getQueryList().size()==0){
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> list) {
                    queryTempList.clear();
                    queryTempList.addAll(list);
                }
            });
        }else{
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }

        queryAdapter =new QueryLpnFleetListAdapter(activity);
        lv_lpn_fleet_list.setAdapter(queryAdapter);
        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean queryLpnFleetBean=queryAdapter.getItem(position);
                // The watcher is removed so that setting the chosen name does not rerun the filter
                // and reopen the suggestions; it is added back after 2000 ms, so text typed within
                // that window is not filtered.
                et_vhicle_number.removeTextChangedListener(NoticePushFragment.this);
                et_vhicle_number.setText(queryLpnFleetBean.getName());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et_vhicle_number.addTextChangedListener(NoticePushFragment.this);
                    }
                },2000);

                // idType 1 and 2 set pidType to "1" and "2" and clear plkName; any other idType
                // keeps the previous filter, yet the page reset and the request below still run.
                if(queryLpnFleetBean.getIdType()== 1){//车辆
                    pidType="1";
                    pidValue=queryLpnFleetBean.getId();
                    plkName="";
                }else if(queryLpnFleetBean.getIdType()== 2){//车队
                    pidType="2";
                    pidValue=queryLpnFleetBean.getId();
                    plkName="";
                }
                // Starts again at the first page and flags the change, so the reply replaces the
                // current rows.
                pageCurrent=1;
                blFilterChange=true;
                requestOKhttp();
            }
        });

        tv_list_close.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertMsg msg = (AlertMsg) parent.getAdapter()
                .getItem(position);
        Intent intent = new Intent(activity, AlertMsgDetailActivity.class);
        intent.putExtra("msgId", String.valueOf(msg.getMsgId()));
        // Started for a result so the detail screen can return the message id that
        // onActivityResult marks as read.
        startActivityForResult(intent, MyApplication.REQUEST_CODE_UPDATE_ALERTMSGLIST);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Ends both the refresh and load-more animations, stamps the refresh time and clears
     * isBottomLoading.
     */
    private void loadFinish() {
        xlv_alertmsg_list.stopRefresh();
        xlv_alertmsg_list.stopLoadMore();
        xlv_alertmsg_list.setRefreshTime(DateUtil.getDateTime());
        isBottomLoading = false;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and clearing blFilterChange makes the reply
        // append to the rows already shown.
        pageCurrent++;
        isBottomLoading = true;
        blFilterChange=false;
        requestOKhttp();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Case-insensitive substring match, so typing "ab" keeps a name such as "XAB12"; empty
        // text matches every candidate and shows them all.
        String filterStr=s.toString();
        queryList.clear();
        for(int i=0;i<queryTempList.size();i++){
            if(queryTempList.get(i).getName().toLowerCase().contains(filterStr.toLowerCase())){
                queryList.add(queryTempList.get(i));
            }
        }
        if(queryList.size()>0){
            lv_lpn_fleet_list.setVisibility(View.VISIBLE);
            tv_list_close.setVisibility(View.VISIBLE);
        }else{
            setQueryViewGone();
        }
        queryAdapter.setData(queryList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The dialog is created once on first use and reused afterwards.
     */
    private void showLoadingDialog() {
        // 上拉加载更多时不弹出对话框
        if (isBottomLoading) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.string.data_loading, true);
        }
        loadingDialog.show();
    }
    /**
     * A load-more only ends the list footer through loadFinish; any other request dismisses the
     * dialog that showLoadingDialog created.
     */
    private void hideLoadingDialog() {
        if (isBottomLoading) {
            loadFinish();
            return;
        }
        loadingDialog.dismiss();
    }



    /**
     * Shared handler for the newest request only; OkHttp calls it on a background thread, so all
     * view work is posted with runOnUiThread.
     */
    private Callback callback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("tony", call.request().url() + "||" + e.toString());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,
                            R.string.service_data_exception, Toast.LENGTH_LONG)
                            .show();
                    // The page is rolled back only for a failed load-more, so the next load-more
                    // asks for the same page again: for example, page 3 fails, pageCurrent returns
                    // to 2, and the next onLoadMore requests 3.
                    if (isBottomLoading && !blFilterChange) {
                        pageCurrent--;
                    }
                    hideLoadingDialog();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read on the network thread before switching threads; only the resulting
            // string crosses over.
            final String resJson = response.body().string();
            Log.e("tony", response.request().url() + "\n" + resJson);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();

                    //按查询条件筛选则清空数组
                    if(blFilterChange&&!isBottomLoading){
                        alertMsgArrayList.clear();
                    }
                    List<AlertMsg> alertMsgList = ParseUtils.parseAlertMsgListJson(resJson);
                    // Parsed rows are appended, so pages accumulate across load-more calls.
                    alertMsgArrayList.addAll(alertMsgList);
                    alertMsgListAdapter.setData(alertMsgArrayList);
                    if (alertMsgArrayList.size() > 0) {
                        ll_no_info.setVisibility(View.GONE);
                    } else {
                        ll_no_info.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };


    /**
     * Volatile because it is written on the UI thread and read in OkHttp callback threads.
     */
    private volatile int requestSeq = 0;

    private void requestOKhttp() {
        showLoadingDialog();
        // Each call gets a new number; when requests 1 and 2 are both in flight, only the reply to
        // 2 passes the check below and is applied.
        final int seq = ++requestSeq;
        HttpReqUtils.getInstance().reqRecentNotifyMsg(pageCurrent,pageSize,pidValue,pidType,plkName,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (seq == requestSeq) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (seq == requestSeq) {
                    callback.onResponse(call, response);
                } else {
                    // A stale reply is dropped and its response closed; stale failures are ignored
                    // without any UI change.
                    response.close();
                }
            }
        });
    }

    private void setQueryViewGone(){
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        // A fleet switch filters by MyApplication.groupId as type "2"; when StringUtil.isAnyEmpty
        // reports that id empty, MyApplication.groupName is sent as plkName instead.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            pageCurrent=1;
            blFilterChange=true;
            pidValue=MyApplication.groupId;
            pidType="2";
            if(StringUtil.isAnyEmpty(pidValue)){
                plkName=MyApplication.groupName;
            }else{
                plkName="";
            }
            requestOKhttp();
        }else if (resultCode == MyApplication.RESULT_CODE_UPDATE_ALERTMSGLIST) {
            if (data != null) {
                String msgId = data.getStringExtra("msgId");
                // "-1" means there is nothing to mark; otherwise the first row with a matching id
                // gets noticeStatus 1, and the adapter is notified whether or not a row matched.
                if (!msgId.equals("-1")) {
                    for (int i = 0; i < alertMsgArrayList.size(); i++) {
                        if (msgId.equals(String.valueOf(alertMsgArrayList.get(i).getMsgId()))) {
                            alertMsgArrayList.get(i).setNoticeStatus(1);
                            break;
                        }
                    }
                    alertMsgListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_list_close == id) {//关闭车辆查询
            setQueryViewGone();
        }
    }
}
