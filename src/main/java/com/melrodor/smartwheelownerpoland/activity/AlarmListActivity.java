/*
 * Lists the alarms for MyApplication.classCode and opens a vehicle location screen for the tapped
 * alarm. initView shows a loading dialog and sends one request through MyApplication.liteHttp;
 * either callback dismisses the dialog, and a 200 response replaces the adapter's data. A header
 * text view switches the adapter between its all-up and all-down display, and its own label
 * records which state is current.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.AlarmListAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.AlarmList;
import com.melrodor.smartwheelownerpoland.model.AlarmListModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.param.AlarmListParam;

import java.util.ArrayList;

public class AlarmListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv_alarm;
    private TextView tv_motorcade, tv_all_up_down;
    private AlarmListAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * The list is replaced wholesale by each successful response, not appended to.
     */
    ArrayList<AlarmList> alarmLists = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_alarm_list);
        lv_alarm = (ListView) findViewById(R.id.lv_alarm);
        tv_motorcade = (TextView) findViewById(R.id.tv_motorcade);
        tv_all_up_down = (TextView) findViewById(R.id.tv_all_up_down);
        tv_all_up_down.setOnClickListener(this);
        tv_motorcade.setText(MyApplication.groupName);
        adapter = new AlarmListAdapter(this);
        lv_alarm.setAdapter(adapter);
        lv_alarm.setOnItemClickListener(this);
        // The dialog is created and shown before request, so both callbacks always have a dialog
        // to dismiss.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.alarm_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(AlarmListActivity.this, getString(R.string.alarm_list));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(AlarmListActivity.this, getString(R.string.alarm_list));
    }

    private void request() {
        AlarmListParam param = new AlarmListParam(MyApplication.classCode);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<AlarmListModel>() {
            @Override
            public void onSuccess(AlarmListModel alarmListModel, Response<AlarmListModel> response) {
                if (alarmListModel != null) {
                    if (alarmListModel.status == 200) {
                        // The adapter gets the response's own list as its new data.
                        alarmLists = alarmListModel.result;
                        adapter.setAlarmLists(alarmLists);
                    } else {
                        // Any non-200 status is passed to Global.messageTip instead of updating
                        // the list.
                        Global.messageTip(AlarmListActivity.this, alarmListModel.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(AlarmListActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<AlarmListModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(AlarmListActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }


    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_all_up_down:
                // The label text is the only record of the state: "all up" switches the adapter to
                // setIsAllDowns(false) and changes the label to "all down", and any other label
                // does the reverse.
                String isAllUp = tv_all_up_down.getText().toString();
                if (getString(R.string.all_up).equals(isAllUp)) {
                    adapter.setIsAllDowns(false);
                    tv_all_up_down.setText(R.string.all_down);
                } else {
                    adapter.setIsAllDowns(true);
                    tv_all_up_down.setText(R.string.all_up);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmList alarmList = (AlarmList) parent.getAdapter().getItem(position);
        Intent intent;
        // MyApplication.isChinese chooses between VehicleLocationActivity and
        // GoogleVehicleLocationActivity; both receive the same extra.
        if (MyApplication.isChinese) {
            intent = new Intent(this, VehicleLocationActivity.class);
        } else {
            intent = new Intent(this, GoogleVehicleLocationActivity.class);
        }
        // The alarm's vid is passed under the key "vehicleId".
        intent.putExtra("vehicleId", alarmList.vid);
        startActivity(intent);

    }
}
