/*
 * Shows one maintenance record. initView takes the Maintain passed in the launching intent, binds
 * the eight text views and calls request with the record's id. request shows a loading dialog and
 * sends an asynchronous call through the shared liteHttp client. Its listener fills the views from
 * the returned MaintainDetail or reports an error, and it dismisses the dialog on both the success
 * and the failure path. The views and the dialog are fields so that the anonymous listener can
 * still reach them after initView has returned.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Maintain;
import com.melrodor.smartwheelownerpoland.model.MaintainDetail;
import com.melrodor.smartwheelownerpoland.model.MaintainDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.MaintainDetailParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Description 维修详情
 */

public class MaintainDetailActivity extends BaseActivity{
    /**
     * Read from the "Maintain" extra. Only its id is used here, to ask the server for the full
     * details.
     */
    private Maintain maintain;
    private TextView tv_vehicle_number;
    private TextView tv_maintain_time;
    private TextView tv_proposer;
    private TextView tv_maintain_address;
    private TextView tv_maintain_money;
    private TextView tv_phone;
    private TextView tv_maintain_item;
    private TextView tv_remark;
    /**
     * A new dialog is created on each request call. Both listener callbacks dismiss it, so it must
     * be assigned before the call is sent.
     */
    private LoadingDialog loadingDialog;
    /**
     * Used both to parse and to format the send-to-repair time, so the shown value is cut down to
     * its year-month-day part. A value with a time of day after the date still parses, because
     * parse reads only the leading date text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below can find these views.
        setContentView(R.layout.activity_maintain_detail);
        maintain = (Maintain)getIntent().getSerializableExtra("Maintain");
        tv_vehicle_number = (TextView)findViewById(R.id.tv_vehicle_number);
        tv_maintain_time = (TextView)findViewById(R.id.tv_maintain_time);
        tv_proposer = (TextView)findViewById(R.id.tv_proposer);
        tv_maintain_address = (TextView)findViewById(R.id.tv_maintain_address);
        tv_maintain_money = (TextView)findViewById(R.id.tv_maintain_money);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        tv_maintain_item = (TextView)findViewById(R.id.tv_maintain_item);
        tv_remark = (TextView)findViewById(R.id.tv_remark);
        // Called last, after every view is bound, because the response listener writes into those
        // fields.
        request(maintain.id);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.maintain_detail);
    }

    private void request(String id){
        loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        loadingDialog.show();
        MaintainDetailParam param = new MaintainDetailParam(id);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MaintainDetailModel>() {
            @Override
            public void onSuccess(MaintainDetailModel data, Response<MaintainDetailModel> response) {
                // A null body shows a service-data toast. A body with any status other than 200
                // goes to Global.messageTip. Only status 200 with a non-null result fills the
                // views.
                if (data != null){
                    if (data.status==200){
                        MaintainDetail maintainDetail = data.result;
                        if(maintainDetail != null){
                            tv_vehicle_number.setText(maintainDetail.lpn);
                            // An empty time leaves the view with its layout text. A time that
                            // cannot be parsed prints the trace and leaves the view unchanged,
                            // while the other fields are still filled.
                            if (!StringUtil.isEmpty(maintainDetail.sendrepairTime)){
                                try {
                                    tv_maintain_time.setText(sdf.format(sdf.parse(maintainDetail.sendrepairTime)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            tv_proposer.setText(maintainDetail.sendrepairMan);
                            tv_maintain_address.setText(maintainDetail.maintainStation);
                            // The amount string is shown as it is, with a unit suffix: the yuan
                            // string when MyApplication.isChinese is set, otherwise the unit from
                            // UnitUtil.getCurrencyUnit. For example, an amount of 150 shows as 150
                            // followed by that unit. An empty amount clears the view instead.
                            if (!StringUtil.isEmpty(maintainDetail.money)){
                                if (MyApplication.isChinese){
                                    tv_maintain_money.setText(maintainDetail.money+getString(R.string.yuan));
                                }else {
                                    tv_maintain_money.setText(maintainDetail.money+ UnitUtil.getCurrencyUnit(MaintainDetailActivity.this));
                                }
                            }else {
                                tv_maintain_money.setText("");
                            }
                            tv_phone.setText(maintainDetail.phone);
                            tv_maintain_item.setText(maintainDetail.maintainItem);
                            tv_remark.setText(maintainDetail.remark);
                        }
                    }else{
                        Global.messageTip(MaintainDetailActivity.this,data.status,Global.message500Type);
                    }
                }else{
                    Toast.makeText(MaintainDetailActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                // Reached on every branch above, including a non-200 status or a null result, so
                // the dialog closes once any reply is handled.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<MaintainDetailModel> response) {
                super.onFailure(e, response);
                // Transport errors are passed to MyHttpExceptHandler with this activity as context
                // and then logged. The dialog is closed last.
                MyHttpExceptHandler exceptHandler = new MyHttpExceptHandler(MaintainDetailActivity.this);
                exceptHandler.handleException(e);
                Log.e("HttpException:", e.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }
}
