/*
 * Shows a paged list of alert messages that can be narrowed by one vehicle, one fleet or free
 * plate text, and appends further pages as the list is pulled up. The fields pidType, pidValue,
 * plkName and pageCurrent together form the query that requestOKhttp sends, and every filter path
 * resets them and reloads page 1. The shared callback then either replaces or extends
 * alertMsgArrayList, depending on blFilterChange. Typing in the search box filters the cached
 * candidates in queryTempList into a dropdown, and picking one sets the vehicle or fleet filter. A
 * result from the detail screen marks the opened message as seen, and a result from the fleet
 * picker switches the list to the chosen fleet.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.data.NameValuePair;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.AlertMsgListAdapter;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.AlertMsg;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 预警信息列表
 */
public class AlertMsgListActivity extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, TextWatcher{

    private static final String TAG = AlertMsgListActivity.class.getSimpleName();
    private XListView xlv_alertmsg_list;

    private EditText et_vhicle_number;
    private Button btn_vin_search;
    protected View ll_top_right;
    private AlertMsgListAdapter alertMsgListAdapter;
    private TextView tv_load_more;

    /**
     * Page number is 1-based. It is sent as-is with each request, and onLoadMore advances it by
     * one.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;

    private ArrayList<AlertMsg> alertMsgArrayList = new ArrayList<>();
    /**
     * True only while a pull-up page request is in flight. It steers the dialog-versus-footer
     * handling and the page rollback on failure.
     */
    private boolean isBottomLoading = false;
    private LoadingDialog loadingDialog;
    private String plkName = "";// 车牌号
    /**
     * "-1" means no vehicle or fleet filter. It is always paired with pidType.
     */
    private String pidValue = "-1";    // fleetId 或 vin-id
    private String pidType = "-1";         // 1.vin 2.fleetId

    /**
     * Set by every path that changes the query, so the next response replaces the list instead of
     * appending to it. onLoadMore clears it.
     */
    private boolean blFilterChange = false;

    // fleet-vin zoom search
    private ListView lv_lpn_fleet_list;
    private TextView tv_list_close;
    private QueryLpnFleetListAdapter queryAdapter;
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();

    private TextView btn_filter_lpn,btn_filter_team;



    @Override
    public void initView() {
        setContentView(R.layout.activity_alertmsg_list);

        et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
        xlv_alertmsg_list = (XListView) findViewById(R.id.xlv_alertmsg_list);
        tv_load_more = (TextView) findViewById(R.id.tv_load_more);
        ll_top_right = findViewById(R.id.ll_top_right);

        // fleet-vin
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_filter_lpn = (TextView) findViewById(R.id.btn_filter_lpn);
        btn_filter_team = (TextView) findViewById(R.id.btn_filter_team);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        initAndSetListener();
    }

    /**
     * Fills the candidate cache, wires adapters and listeners, reads the launching intent to pick
     * the first filter, and sends the first request.
     */
    private void initAndSetListener() {

        // When the application has no cached candidates yet, initQueryList fills queryTempList
        // through the listener. Until it responds, typing in the search box finds no matches.
        if (MyApplication.getAppContext().getQueryList() == null || MyApplication.getAppContext().getQueryList().size() == 0) {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> queryList) {
                    queryTempList.clear();
                    queryTempList.addAll(queryList);
                }
            });
        } else {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }

        alertMsgListAdapter = new AlertMsgListAdapter(this);
        alertMsgListAdapter.setData(alertMsgArrayList);
        initXListView();

        et_vhicle_number.addTextChangedListener(this);
        tv_load_more.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);

        btn_filter_lpn.setOnClickListener(this);
        btn_filter_team.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);
        tv_list_close.setOnClickListener(this);

        queryAdapter = new QueryLpnFleetListAdapter(this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);

        // The login token is installed as a common header on the shared liteHttp config before any
        // request from this screen.
        List<NameValuePair> headers = new ArrayList<NameValuePair>();
        headers.add(new NameValuePair("token", MyApplication.getAppContext().getToken()));
        MyApplication.liteHttp.getConfig().setCommonHeaders(headers);

        Intent intent = getIntent();
        if (intent != null) {
            int selectedVin = intent.getIntExtra("wheelId", 0);
            String selectedPlk = intent.getStringExtra("pidValue");
            // A missing wheelId (0) or an empty plate falls back to the current group as a fleet
            // filter. For example, wheelId 57 with plate "ABC" gives pidType "1" and pidValue "57"
            // and labels the plate button; wheelId 0 gives pidType "2" with MyApplication.groupId.
            if (selectedVin == 0 || StringUtil.isAnyEmpty(selectedPlk)) {
                pidType = "2";
                pidValue = MyApplication.groupId;
                blFilterChange = true;
                pageCurrent = 1;
            } else {
                pidType = "1";
                pidValue = String.valueOf(selectedVin);
                plkName = "";
                blFilterChange = true;
                pageCurrent = 1;
                // The label is HTML so the trailing cancel word can be colored. Tapping this
                // button is what clears the filter in onClick.
                String txtLpnFilter = getString(R.string.selected_vin_mao) + selectedPlk + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                btn_filter_lpn.setText(Html.fromHtml(txtLpnFilter));
            }
        }

        requestOKhttp();

        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);
                // The watcher is detached while the chosen name is written, so setText does not
                // run onTextChanged and reopen the dropdown.
                et_vhicle_number.removeTextChangedListener(AlertMsgListActivity.this);
                et_vhicle_number.setText(bean.getName());
                et_vhicle_number.addTextChangedListener(AlertMsgListActivity.this);
                // An idType of 1 is a vehicle and 2 is a fleet. Any other idType keeps the
                // previous pid values but still reloads page 1.
                if (bean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = "";
                    String txtFleetFilter = getString(R.string.selected_vin_mao) + bean.getName() + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                    btn_filter_lpn.setText(Html.fromHtml(txtFleetFilter));
                    btn_filter_lpn.setVisibility(View.VISIBLE);
                } else if (bean.getIdType() == 2) {  // fleet
                    pidType = "2";
                    pidValue = bean.getId();
                    plkName = "";
                    String txtFleetFilter = getString(R.string.selected_fleet_mao) + bean.getName() + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                    btn_filter_team.setText(Html.fromHtml(txtFleetFilter));
                    btn_filter_team.setVisibility(View.VISIBLE);
                }
                pageCurrent = 1;
                blFilterChange = true;
                requestOKhttp();
            }
        });
    }

    private void initXListView() {
        xlv_alertmsg_list.setAdapter(alertMsgListAdapter);
        // Only pull-up loading is enabled. Pull-down refresh stays off, which matches the empty
        // onRefresh.
        xlv_alertmsg_list.setPullLoadEnable(true);
        xlv_alertmsg_list.setPullRefreshEnable(false);
        xlv_alertmsg_list.setXListViewListener(this);
        xlv_alertmsg_list.setOnItemClickListener(this);
    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.alert_msg_list_title);
        top_tv_right.setText(R.string.top_tv_right_refresh);
        top_tv_right.setOnClickListener(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_FLEET_SWITCH is the result from the fleet picker. The list is reset to the newly selected fleet.
        // When groupId is empty, the group name is sent as the plate text instead.
        if (resultCode == MyApplication.RESULT_CODE_FLEET_SWITCH) {
            // The fleet result resets paging and filters before the reload, so the response
            // replaces the current list.
            pageCurrent = 1;
            blFilterChange = true;
            pidValue = MyApplication.groupId;
            pidType = "2";
            if (StringUtil.isAnyEmpty(pidValue)) {
                plkName = MyApplication.groupName;
            } else {
                plkName = "";
            }
            String txtFleetFilter = getString(R.string.selected_fleet_mao) + MyApplication.groupName + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
            btn_filter_team.setText(Html.fromHtml(txtFleetFilter));
            btn_filter_team.setVisibility(View.VISIBLE);
            requestOKhttp();
        } else if (resultCode == MyApplication.RESULT_CODE_UPDATE_ALERTMSGLIST){   //  修改预警状态
            if (data != null && !data.getStringExtra("msgId").equals("-1")) {
                String setStatusId = data.getStringExtra("msgId");
                // Ids are compared as strings because the extra carries the id as text. Only the
                // first match is marked, and the loop then stops.
                for (int i = 0; i < alertMsgArrayList.size(); i++) {
                    if (setStatusId.equals(String.valueOf(alertMsgArrayList.get(i).getMsgId()))) {
                        alertMsgArrayList.get(i).setNoticeStatus(1);   // 看过
                        break;
                    }
                }
                alertMsgListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Free-text plate search: the vehicle and fleet ids are reset to "-1", so only plkName
            // narrows the query. Empty text sends an empty plate.
            case R.id.btn_vin_search:
                pidType = "-1";
                pidValue = "-1";
                if (StringUtil.isAnyEmpty(et_vhicle_number.getText().toString())) {
                    plkName = "";
                } else {
                    plkName = et_vhicle_number.getText().toString();
                }
                pageCurrent = 1;
                blFilterChange = true;
                requestOKhttp();
                setQueryViewGone();
                break;
            // The filter buttons act as cancel controls. Either one drops all three filter values,
            // reloads page 1 and hides itself.
            case R.id.btn_filter_lpn:
                plkName = "";
                pidType = "-1";
                pidValue = "-1";
                pageCurrent = 1;
                blFilterChange = true;
                requestOKhttp();
                v.setVisibility(View.GONE);
                setQueryViewGone();
                break;
            case R.id.btn_filter_team:
                pidType = "-1";
                pidValue = "-1";
                plkName = "";
                pageCurrent = 1;
                blFilterChange = true;
                requestOKhttp();
                v.setVisibility(View.GONE);
                setQueryViewGone();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
            case R.id.ll_top_right:
                // The picker's answer comes back through onActivityResult as
                // RESULT_CODE_FLEET_SWITCH.
                Intent intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
        }
    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter the list view reports rather than from
        // alertMsgListAdapter directly, so the position is resolved against that adapter.
        AlertMsg alertMsg = ((AlertMsg) parent.getAdapter().getItem(position));
        Intent intent = new Intent(this, AlertMsgDetailActivity.class);
        intent.putExtra("msgId", String.valueOf(alertMsg.getMsgId()));
        // Opened for result so the detail screen can return the msgId and let onActivityResult
        // mark that row as seen.
        startActivityForResult(intent, MyApplication.REQUEST_CODE_UPDATE_ALERTMSGLIST);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test on candidate names, so "wa" matches
        // "WA123". An empty box only hides the dropdown.
        String searchKey = s.toString();
        if (searchKey.length() == 0) {
            setQueryViewGone();
        } else {
            // queryList is the list handed to queryAdapter, so it is refilled in place before
            // setData refreshes the view.
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(searchKey.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                tv_list_close.setVisibility(View.VISIBLE);
            } else {
                setQueryViewGone();
            }
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The request always uses the current page, size and filter fields, so callers must set those
     * fields before calling.
     */
    private void requestOKhttp() {
        showLoadingDialog();
        HttpReqUtils.getInstance().reqRecentNotifyMsg(pageCurrent, pageSize, pidValue, pidType, plkName, callback);
    }

    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("devlog", call.request().url() + "||" + e.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AlertMsgListActivity.this,R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    // A failed pull-up page rolls pageCurrent back, so the next onLoadMore asks
                    // for the same page again; for example, page 2 fails, the value returns to 1,
                    // and the next pull requests 2. This must run before hideLoadingDialog, which
                    // resets isBottomLoading.
                    if (isBottomLoading) {
                        pageCurrent -= 1;
                    }
                    hideLoadingDialog();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String resJson = response.body().string();
            Log.e("devlog", response.request().url() + "\n" + resJson);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // hideLoadingDialog runs first and, for a pull-up load, resets isBottomLoading
                    // through loadFinish. The clear test below therefore rests on blFilterChange,
                    // which onLoadMore has already set to false.
                    hideLoadingDialog();
                    if (blFilterChange && !isBottomLoading) {
                        alertMsgArrayList.clear();
                    }
                    // Parsed rows are appended, so after a clear the list holds just the new page,
                    // and after a pull-up it grows by up to pageSize rows.
                    alertMsgArrayList.addAll(ParseUtils.parseAlertMsgListJson(resJson));
                    alertMsgListAdapter.setData(alertMsgArrayList);
                }
            });
        }
    };


    private Callback lpnQueryLikeCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast(getString(R.string.service_data_exception));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String res = response.body().string();
            Logger.e("devlog", "lpn_like_query:" + res);
            final ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(res);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (queryLpnFleetBeans.size() > 0) {
                        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                        queryAdapter.setData(queryLpnFleetBeans);
                    } else {
                        setQueryViewGone();
                    }
                }
            });
        }
    };

    /**
     * Stops the header and footer progress of the list, stamps the refresh-time label and ends the
     * pull-up state.
     */
    private void loadFinish() {
        xlv_alertmsg_list.stopRefresh();
        xlv_alertmsg_list.stopLoadMore();
        xlv_alertmsg_list.setRefreshTime(getString(R.string.ganggang));
        isBottomLoading = false;
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page and marks it as a pull-up load, so the footer is shown instead
        // of the dialog and the response is appended.
        pageCurrent += 1;
        isBottomLoading = true;
        blFilterChange = false;
        requestOKhttp();
    }

    @Override
    public void onRefresh() {
    }


    /**
     * Pull-up loads use the list footer as their progress indicator. The dialog is created once,
     * on first use, and reused afterwards.
     */
    private void showLoadingDialog() {
        if (!isBottomLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, R.string.data_loading, true);
            }
            loadingDialog.show();
        }
    }

    /**
     * Mirrors showLoadingDialog: pull-up loads end through loadFinish. Otherwise the dialog is
     * dismissed, and it must already exist because showLoadingDialog created it for the same
     * request.
     */
    private void hideLoadingDialog() {
        if (isBottomLoading) {
            loadFinish();
        } else {
            loadingDialog.dismiss();
        }
    }
}
